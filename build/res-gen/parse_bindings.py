#!/usr/bin/env python3
"""Parse the ViewBinding classes in databinding/ into a JSON model of each layout."""
import json, os, re, sys

SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
BDIR = SRC + '/co/solsatra/databinding'

def parse(path):
    t = open(path).read()
    m = re.search(r'inflate\(R\.layout\.(\w+)', t) or re.search(r'R\.layout\.(\w+)', t)
    if not m:
        return None
    layout = m.group(1)
    imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import ([\w.]+);', t, re.M))
    rm = re.search(r'private final ([\w.]+) rootView;', t)
    root_type = rm.group(1) if rm else None
    fields = dict((n, ty) for ty, n in re.findall(r'public final ([\w.]+) (\w+);', t))
    views, includes = [], []
    root_field = None
    for m in re.finditer(r'(\w+) (\w+) = \((\w+)\) rootView;', t):
        root_field = m.group(2)
    body = t[t.find('bind(@NonNull View rootView)'):] if 'bind(@NonNull View rootView)' in t else t
    for m in re.finditer(r'id = R\.id\.(\w+);\s*(?://[^\n]*\n\s*)*([\w.]+) (\w+) = ViewBindings\.findChildViewById\(rootView,\s*id\);', body):
        rid, ty, var = m.groups()
        inc = re.search(r'(\w+) \w+ = \1\.bind\(' + var + r'\);', body)
        if inc:
            includes.append({'id': rid, 'binding': inc.group(1)})
        else:
            views.append({'id': rid, 'type': fields.get(var, ty), 'field': var})
    def full(ty):
        if ty is None: return None
        return imports.get(ty, ty)
    for v in views:
        v['type'] = full(v['type'])
    return {'layout': layout, 'binding': os.path.basename(path)[:-5], 'root_type': full(root_type),
            'root_field': root_field, 'views': views, 'includes': includes}

out = {}
files = [os.path.join(BDIR, f) for f in sorted(os.listdir(BDIR)) if f.endswith('Binding.java')]
# bindings written later in other packages (databinding.X, y8.X ...): any ViewBinding class
for dp, dn, fn in os.walk(SRC):
    if dp == BDIR:
        continue
    for f in fn:
        if f.endswith('Binding.java'):
            q = os.path.join(dp, f)
            if 'implements ViewBinding' in open(q, errors='replace').read():
                files.append(q)
for q in files:
    r = parse(q)
    if not r:
        continue
    old = out.get(r['layout'])
    if old:
        # two bindings of one layout: the layout holds the union of their views
        if old['root_type'] != r['root_type']:
            print('ROOT TYPE CONFLICT', r['layout'], old['root_type'], r['root_type'])
        have = set(v['id'] for v in old['views'])
        old['views'] += [v for v in r['views'] if v['id'] not in have]
        hi = set(i['id'] for i in old['includes'])
        old['includes'] += [i for i in r['includes'] if i['id'] not in hi]
        old['root_field'] = old['root_field'] or r['root_field']
        old['binding'] += ',' + r['binding']
    else:
        out[r['layout']] = r
json.dump(out, open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'bindings.json'), 'w'), indent=1)
print(len(out), 'layouts')
