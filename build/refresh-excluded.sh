#!/bin/bash
# Rebuilds build/excluded-sources.txt: starts from every first-commit file in the build (or,
# with --keep, from the list as it is) and leaves out each file that the compilers reject,
# until the build compiles. Run from the project's root; BUILD_DIR picks the build folder.
cd "$(dirname "$0")/.."
BD=${BUILD_DIR:-target}
LIST=build/excluded-sources.txt
[ "$1" = "--keep" ] || : > $LIST
for i in $(seq 1 40); do
  if mvn -q -B compile -Dbuild.dir=$BD > $BD.compile.log 2>&1; then
    echo "compiles; $(wc -l < $LIST) files left out"; rm -f $BD.compile.log; exit 0
  fi
  new=$(grep -oE "/work/[^ ]*/$BD/included-src/[^:]+\.(java|kt)" $BD.compile.log | sed "s|.*/included-src/||" | sort -u)
  new=$(for f in $new; do git cat-file -e c4d1a3d:src/main/java/$f 2>/dev/null && echo $f; done)
  if [ -z "$new" ]; then
    echo "errors outside the first commit's files:"; grep -E "ERROR|^e:" $BD.compile.log | head -30; exit 1
  fi
  echo "pass $i: leaving out $(echo "$new" | wc -l) more"
  { cat $LIST; echo "$new"; } | sed '/^$/d' | sort -u > $LIST.tmp && mv $LIST.tmp $LIST
done
