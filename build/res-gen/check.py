#!/usr/bin/env python3
"""Checks the generated layouts against the binding classes: root type, root id, each bound id
with its view class, includes."""
import json, os, re, sys
import xml.etree.ElementTree as ET
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from layouts import tag_of, root_id
RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/res/layout')
B = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'bindings.json')))
A = '{http://schemas.android.com/apk/res/android}'
SUB = {('Button', 'com.google.android.material.button.MaterialButton')}
bad = 0
for k, v in B.items():
    p = os.path.join(RES, k + '.xml')
    if not os.path.exists(p):
        print('MISSING', k); bad += 1; continue
    root = ET.parse(p).getroot()
    ids = {}
    for e in root.iter():
        i = e.get(A + 'id')
        if i:
            ids[i.split('/')[-1]] = e
    if v['root_type'] and tag_of(v['root_type']) != root.tag:
        print('ROOT', k, root.tag, v['root_type']); bad += 1
    rid = root_id(v['root_field'])
    if rid and (root.get(A + 'id') or '').split('/')[-1] != rid:
        print('ROOTID', k, rid, root.get(A + 'id')); bad += 1
    for x in v['views']:
        e = ids.get(x['id'])
        want = tag_of(x['type'])
        if e is None:
            print('NOID', k, x['id']); bad += 1
        elif e.tag != want and (want.split('.')[-1], e.tag) not in SUB:
            print('TYPE', k, x['id'], e.tag, want); bad += 1
    for x in v['includes']:
        e = ids.get(x['id'])
        if e is None or e.tag != 'include':
            print('INCLUDE', k, x['id']); bad += 1
print('problems:', bad, 'layouts checked:', len(B))
