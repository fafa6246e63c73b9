#!/usr/bin/env bash
# Compiles with the staged list emptied (every file of src/main/java in), in target-all/ with pom-all.xml
# (both ignored by git), and prints the errors by file: the screens only build together.
set -u
cd "$(dirname "$0")/.."
python3 - <<'PY'
import re
p=open('pom.xml').read()
keep=[l.strip() for l in open('build/left-out.txt') if l.strip() and not l.startswith('#')]
m=re.search(r'<!-- EXCLUDED-BEGIN -->\n(.*?)<!-- EXCLUDED-END -->', p, flags=re.S)
lines=[l for l in m.group(1).splitlines(True) if re.sub(r'.*<exclude>(.*)</exclude>.*', r'\1', l.strip()) in keep]
p=p[:m.start(1)]+''.join(lines)+p[m.end(1):]
p=p.replace('<build>','<build>\n    <directory>${project.basedir}/target-all</directory>',1)
open('pom-all.xml','w').write(p)
PY
flock /tmp/mvn.lock mvn -o -q -f pom-all.xml ${1:-compile} > target-all.log 2>&1
grep -E 'ERROR.*\.(kt|java)' target-all.log | sed 's|.*target-all/src-main/||; s|^\[[^]]*\] ||' | sort -u
echo "== $(grep -cE 'ERROR.*\.(kt|java)' target-all.log) errors (Kotlin first; javac runs only when Kotlin passes)"
