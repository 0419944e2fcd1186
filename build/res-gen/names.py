#!/usr/bin/env python3
"""Every R.<type>.<name> the sources name (android.R and other packages' R left out), and the
resource names of the libraries (from an aapt run over the library res alone, lib_names.json)."""
import json, os, re
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
names = {}
for dp, dn, fn in os.walk(SRC):
    for f in fn:
        if f.endswith(('.java', '.kt')):
            t = open(os.path.join(dp, f), errors='replace').read()
            for typ, n in re.findall(r'(?<![\w.])(?:co\.solsatra\.)?R\.([a-z]+)\.(\w+)', t):
                names.setdefault(typ, set()).add(n)
json.dump({k: sorted(v) for k, v in names.items()},
          open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'code_names.json'), 'w'), indent=0)
print({k: len(v) for k, v in names.items()})
