#!/usr/bin/env python3
"""For every R.string name: the places it is used and how many format arguments the code passes."""
import json, os, re
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')

def match_paren(t, i):
    # t[i] == '(' ; return index of matching ')'
    d = 0; j = i; n = len(t); q = None
    while j < n:
        c = t[j]
        if q:
            if c == '\\': j += 2; continue
            if c == q: q = None
        elif c in '"\'': q = c
        elif c == '(': d += 1
        elif c == ')':
            d -= 1
            if d == 0: return j
        j += 1
    return -1

def split_args(s):
    args = []; d = 0; cur = ''; q = None; i = 0
    while i < len(s):
        c = s[i]
        if q:
            cur += c
            if c == '\\': cur += s[i+1]; i += 2; continue
            if c == q: q = None
        elif c in '"\'': q = c; cur += c
        elif c in '([{': d += 1; cur += c
        elif c in ')]}': d -= 1; cur += c
        elif c == ',' and d == 0: args.append(cur.strip()); cur = ''
        else: cur += c
        i += 1
    if cur.strip(): args.append(cur.strip())
    return args

def enclosing_call(t, p):
    """Innermost call whose parentheses contain position p: (name, open, close)."""
    d = 0; j = p
    while j > 0:
        j -= 1
        c = t[j]
        if c == ')': d += 1
        elif c == '(':
            if d == 0:
                k = match_paren(t, j)
                m = re.search(r'([\w.]+)\s*(?:<[^>]*>)?\s*$', t[max(0, j-80):j])
                return (m.group(1) if m else ''), j, k
            d -= 1
        elif c in ';{}' and d == 0:
            return None
    return None

FMT = re.compile(r'(^|\.)(format|stringFormatter|formatText|formatString|counterFormatter|fromHtmlFormat)$', re.I)
res = {}
for dp, dn, fn in os.walk(SRC):
    for f in fn:
        if not f.endswith(('.java', '.kt')): continue
        p = os.path.join(dp, f); t = open(p, errors='replace').read()
        for m in re.finditer(r'(?<![\w.])(?:co\.solsatra\.)?R\.string\.(\w+)', t):
            name = m.group(1)
            ent = res.setdefault(name, {'uses': [], 'nargs': set()})
            ls = t.rfind('\n', 0, m.start()) + 1; le = t.find('\n', m.end())
            ent['uses'].append(p[len(SRC)+1:] + ': ' + t[ls:le].strip()[:220])
            call = enclosing_call(t, m.start())
            n = None
            if call:
                fname, o, c = call
                args = split_args(t[o+1:c])
                if re.search(r'getString$', fname) and len(args) > 1 and 'R.string.' + name in args[0]:
                    n = len(args) - 1
                elif FMT.search(fname) and args and 'R.string.' + name in args[0]:
                    n = len(args) - 1
                elif re.search(r'getString$', fname):
                    # getString(R.string.x) nested as first arg of a formatter
                    outer = enclosing_call(t, o)
                    if outer:
                        f2, o2, c2 = outer
                        a2 = split_args(t[o2+1:c2])
                        if FMT.search(f2) and a2 and 'R.string.' + name in a2[0]:
                            n = len(a2) - 1
                    after = t[c+1:c+20]
                    mm = re.match(r'\s*\.format\(', after)
                    if mm:
                        k = match_paren(t, c + 1 + after.index('('))
                        n = len(split_args(t[c + 1 + after.index('(') + 1:k]))
            if n is not None:
                ent['nargs'].add(n)
for v in res.values(): v['nargs'] = sorted(v['nargs'])
json.dump(res, open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'string_uses.json'), 'w'), indent=1)
print(len(res), sum(1 for v in res.values() if v['nargs'] and max(v['nargs'])>0))
