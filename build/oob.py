#!/usr/bin/env python3
"""Maintains the OUT-OF-BUILD exclude list in pom.xml.
  oob.py init            : every file under src/main/java (tracked at first commit) goes out
  oob.py in PATH...      : bring files in (paths relative to src/main/java, or globs, or dirs)
  oob.py out PATH...     : put files out
  oob.py list            : print the list
  env POM=... to use another pom."""
import sys, os, re, fnmatch, subprocess
pom = os.environ.get('POM', 'pom.xml')
root = os.path.dirname(os.path.abspath(pom))
s = open(pom).read()
m = re.search(r'(<!-- OUT-OF-BUILD[^\n]*\n)(.*?)(\s*<!-- END OUT-OF-BUILD -->)', s, re.S)
cur = re.findall(r'<exclude name="([^"]+)"/>', m.group(2))
def allfiles():
    out = []
    for d, _, fs in os.walk(os.path.join(root, 'src/main/java')):
        for f in fs:
            out.append(os.path.relpath(os.path.join(d, f), os.path.join(root, 'src/main/java')))
    return sorted(out)
def match(pats, files):
    res = set()
    for p in pats:
        p = p.replace('src/main/java/', '')
        for f in files:
            if f == p or fnmatch.fnmatch(f, p) or f.startswith(p.rstrip('/') + '/'):
                res.add(f)
    return res
cmd = sys.argv[1]
if cmd == 'init':
    cur = allfiles()
elif cmd == 'in':
    cur = sorted(set(cur) - match(sys.argv[2:], cur))
elif cmd == 'out':
    cur = sorted(set(cur) | match(sys.argv[2:], allfiles()))
elif cmd == 'list':
    print('\n'.join(cur)); sys.exit()
cur = [c for c in cur if os.path.exists(os.path.join(root, 'src/main/java', c))]
body = ''.join(f'                  <exclude name="{c}"/>\n' for c in cur)
s = s[:m.start(2)] + body.rstrip('\n') + s[m.end(2):]
open(pom, 'w').write(s)
print(len(cur), 'files out of the build')
