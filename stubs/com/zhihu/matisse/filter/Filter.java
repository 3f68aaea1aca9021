// Stand-in for com.zhihu.matisse.filter.Filter (the app's own variant of the Matisse media picker library):
// the type of the builder's addFilter option.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
