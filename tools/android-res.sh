#!/bin/bash
# Android resource step for a Maven build (no Gradle, no SDK).
# Called by exec-maven-plugin in generate-sources:  android-res.sh BASEDIR BUILD_DIR
#  1. unpacks the AARs that maven-dependency-plugin copied to BUILD_DIR/aars (main) and
#     BUILD_DIR/aars-test (main+test), puts their classes.jar (+ libs/*.jar) into
#     BUILD_DIR/classes (main) or BUILD_DIR/test-classes (test-only AARs),
#  2. copies each AAR's res/ with the rewrites aapt v1 needs,
#  3. links app + library resources with Debian's aapt (v1) against framework-res (API 29):
#     BUILD_DIR/res.apk (resources.arsc + binary manifest + assets) and the app's R.java,
#  4. writes each library's R.java (its own R.txt symbols, the app's final ids),
#  5. writes com/android/tools/test_config.properties so Robolectric finds res.apk.
# Needs: aapt, android-framework-res, unzip, perl (apt-get install aapt android-framework-res unzip).
set -euo pipefail
base=$(cd "$1" && pwd); out=$(cd "$2" && pwd)
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
manifest=$base/src/main/AndroidManifest.xml
appres=$base/src/main/res
assets=$base/src/main/assets
tools=$(dirname "$0")
command -v "$AAPT" >/dev/null || { echo "android-res: $AAPT not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-res: $fw not found (apt-get install android-framework-res)" >&2; exit 1; }

x=$out/aar; mkdir -p "$x" "$out/classes" "$out/test-classes"
shopt -s nullglob
# ---- 1. unpack AARs, extract their classes --------------------------------------------
declare -A main=()
for f in "$out"/aars/*.aar; do main[$(basename "$f" .aar)]=1; done
for f in "$out"/aars/*.aar "$out"/aars-test/*.aar; do
  n=$(basename "$f" .aar); d=$x/$n
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -n "${main[$n]:-}" ]; then dest=$out/classes; else dest=$out/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
  touch "$d/.unpacked"
done

# ---- 2..5 only when an input changed ---------------------------------------------------
stamp=$out/android-res.stamp
if [ -f "$stamp" ] && [ -f "$out/res.apk" ] && \
   [ -z "$(find "$manifest" "$appres" "$assets" "$x" "$tools" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
pkg=$(perl -ne 'if (/\bpackage="([^"]+)"/) { print $1; exit }' "$manifest")
sres=$out/aar-res; rm -rf "$sres"; mkdir -p "$sres"
libs=()   # libraries with res, most symbols first (a library's R.txt includes its deps', so
          # this puts dependents before their dependencies = aapt's -S priority order)
for n in $(for d in "$x"/*/; do [ -d "$d/res" ] && echo "$(wc -l < "$d/R.txt") $(basename "$d")"; done | sort -k1,1nr -k2 | awk '{print $2}'); do
  [ -n "${main[$n]:-}" ] || continue                 # test-only AARs: no resources
  mkdir -p "$sres/$n"; cp -r "$x/$n/res/." "$sres/$n/"
  libs+=("$n")
done
# aapt v1 rejects: <id name=".."/> (values), format= on a reference to an android: attr,
# and forward references @id/x to an id declared later in the same file.
find "$sres" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
  s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g;
  s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>#<attr name="$1"/>#g;'
find "$sres" -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'

gen=$out/generated-sources/r; rm -rf "$gen" "$out/r-txt"; mkdir -p "$gen" "$out/r-txt"
args=(package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw"
      -J "$gen" -F "$out/res.apk" --output-text-symbols "$out/r-txt")
[ -d "$appres" ] && args+=(-S "$appres")
for n in "${libs[@]}"; do args+=(-S "$sres/$n"); done
[ -d "$assets" ] && args+=(-A "$assets")
"$AAPT" "${args[@]}"

# library R classes: the symbols of each library's R.txt, with the ids aapt gave them
perl - "$out/r-txt/R.txt" "$gen" "$pkg" "$x" "$base/src/main/java" "${!main[@]}" <<'PL'
use strict; use warnings;
my ($rtxt, $gen, $apppkg, $x, $src, @names) = @ARGV;
sub slurp { my ($f) = @_; open my $h, '<', $f or die "$f: $!"; local $/; my $s = <$h>; close $h; return $s; }
my %val;
for (split /\n/, slurp($rtxt)) { my ($t, $type, $name, $v) = split / /, $_, 4; $val{"$type $name"} = [$t, $v]; }
my %done = ($apppkg => 1); my $missing = 0;
for my $n (sort @names) {
  my $d = "$x/$n"; next unless -s "$d/R.txt";
  my ($pkg) = slurp("$d/AndroidManifest.xml") =~ /\bpackage="([^"]+)"/ or next;
  next if $done{$pkg}++;
  (my $own = "$src/$pkg/R.java") =~ s#\.(?=[^/]*/R\.java$)#/#g;
  next if -f $own;   # the sources already hold this R (androidx.cardview), with their own ids
  my %cls;
  for (split /\n/, slurp("$d/R.txt")) {
    my (undef, $type, $name) = split / /, $_, 4;
    my $e = $val{"$type $name"}; if (!$e) { $missing++; next; }
    push @{$cls{$type}}, "    public static final $e->[0] $name = $e->[1];\n";
  }
  (my $dir = "$gen/$pkg") =~ s#\.#/#g; system('mkdir', '-p', $dir) == 0 or die;
  open my $o, '>', "$dir/R.java" or die "$dir: $!";
  print $o "/* generated by android-res.sh from $n/R.txt */\npackage $pkg;\n\npublic final class R {\n  private R() {}\n";
  for my $t (sort keys %cls) { print $o "  public static final class $t {\n    private $t() {}\n", @{$cls{$t}}, "  }\n"; }
  print $o "}\n"; close $o;
}
print "android-res: library R classes written; $missing R.txt symbols not in the app's resources\n";
PL

# Robolectric's build-system API: it reads com/android/tools/test_config.properties
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$out/res.apk
android_custom_package=$pkg
P
touch "$stamp"
echo "android-res: linked $((${#libs[@]})) libraries' resources into $out/res.apk"
