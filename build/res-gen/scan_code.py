#!/usr/bin/env python3
"""Scan the Java/Kotlin sources for layouts and the ids they look up with findViewById."""
import json, os, re

SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
B = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'bindings.json')))
bind2layout = {v['binding']: k for k, v in B.items()}
layout_ids = {k: set(x['id'] for x in v['views']) | set(x['id'] for x in v['includes']) for k, v in B.items()}
for k, v in B.items():
    if v['root_field']:
        layout_ids[k].add('__root__')

FVB = re.compile(r'findViewById(?:<([\w.<>?]+)>)?\(\s*(?:co\.solsatra\.)?R\.id\.(\w+)\s*\)')
LREF = re.compile(r'(?<![\w.])(?:co\.solsatra\.)?R\.layout\.(\w+)|\b(\w+Binding)\.(?:inflate|bind)\(')

def type_of(t, m, rid):
    g = m.group(1)
    if g: return g
    start = m.start()
    line_start = t.rfind('\n', 0, start) + 1
    # statement start: back to ; { } or newline-with-assignment
    pre = t[max(0, start - 300):start]
    mm = re.search(r'\((\w+(?:\.\w+)*)\)\s*\(?\s*(?:[\w.()]*\.)?$', pre)
    if mm and mm.group(1)[0].isupper():
        return mm.group(1)
    post = t[m.end():m.end() + 80]
    mm = re.match(r'\s*\)?\s*as\??\s+([\w.]+)', post)
    if mm: return mm.group(1)
    line = t[line_start:start]
    mm = re.search(r'(?:^|[\s(])([A-Z][\w.]*(?:<[^>]*>)?)\s+(\w+)\s*=\s*[^=]*$', line)
    if mm and mm.group(1) not in ('R',):
        return mm.group(1)
    mm = re.search(r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=', line)
    if mm: return mm.group(1)
    mm = re.search(r'(?:this\.)?(\w+)\s*=\s*[^=]*$', line)
    if mm:
        name = mm.group(1)
        d = re.search(r'(?:^|[\s(,])((?:[a-z]\w*\.)*[A-Z][\w]*)\s+(?:\w+\s*,\s*)*' + name + r'\s*[;=,)]', t, re.M)
        if d: return d.group(1)
        d = re.search(r'(?:val|var)\s+' + name + r'\s*:\s*([\w.]+)', t)
        if d: return d.group(1)
    return None

res = []
for dp, dn, fn in os.walk(SRC):
    if dp.endswith('databinding'):
        continue
    for f in fn:
        if not f.endswith(('.java', '.kt')): continue
        p = os.path.join(dp, f)
        t = open(p, errors='replace').read()
        refs = []
        for m in LREF.finditer(t):
            lay = m.group(1) or bind2layout.get(m.group(2))
            if lay: refs.append((m.start(), lay))
        imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import ([\w.]+)', t, re.M))
        for m in FVB.finditer(t):
            rid = m.group(2)
            ty = type_of(t, m, rid)
            res.append({'file': p[len(SRC) + 1:], 'pos': m.start(), 'id': rid, 'type': ty,
                        'fulltype': imports.get(ty, ty) if ty else None,
                        'layouts': sorted(set(l for _, l in refs)),
                        'prev': ([l for s, l in refs if s < m.start()] or [None])[-1],
                        'next': ([l for s, l in refs if s > m.start()] or [None])[0]})
json.dump(res, open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'fvb.json'), 'w'), indent=1)
print(len(res))
