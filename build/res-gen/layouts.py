"""Layout generation: each layout holds its binding's root and views, plus the views the code
looks up with findViewById, nested plainly (see gen.py)."""
import json, os, re
from collections import OrderedDict

HERE = os.path.dirname(os.path.abspath(__file__))
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
B = json.load(open(os.path.join(HERE, 'bindings.json')))
F = json.load(open(os.path.join(HERE, 'fvb.json')))
CODE_IDS = set(json.load(open(os.path.join(HERE, 'code_names.json')))['id'])

# Full class names of the view types that are not plain android.widget / android.view ones.
FULL = {
    'PhotoView': 'com.github.chrisbanes.photoview.PhotoView',
    'UserPicturesView': 'co.solsatra.utils.UserPicturesView',
    'FlexboxLayout': 'com.google.android.flexbox.FlexboxLayout',
    'MaterialButton': 'com.google.android.material.button.MaterialButton',
    'AdView': None,
}
PLAIN = {'View', 'TextView', 'Button', 'ImageView', 'ImageButton', 'EditText', 'LinearLayout',
         'RelativeLayout', 'FrameLayout', 'ScrollView', 'HorizontalScrollView', 'ListView',
         'ProgressBar', 'RadioButton', 'RadioGroup', 'CheckBox', 'Space', 'RatingBar', 'Switch',
         'WebView', 'GridView', 'Spinner', 'SeekBar', 'ViewStub', 'VideoView', 'ViewFlipper',
         'TextureView', 'SurfaceView', 'ToggleButton', 'AutoCompleteTextView', 'CheckedTextView'}

def tag_of(t):
    """XML tag for a type name (full or simple)."""
    if t is None:
        return 'View'
    s = t.split('.')[-1]
    if t.startswith(('android.widget.', 'android.view.', 'android.webkit.')) or (t == s and s in PLAIN):
        return s
    if '.' in t:
        return t
    return FULL.get(s) or s

def simple(t):
    return (t or 'View').split('.')[-1]

GROUP_CHILD = {  # group type -> child types that belong inside it
    'MaterialButtonToggleGroup': ('MaterialButton', 'Button'),
    'ChipGroup': ('Chip',),
    'RadioGroup': ('RadioButton', 'AppCompatRadioButton', 'MaterialRadioButton'),
    'SegmentedGroup': ('RadioButton',),
}
LISTS = {'RecyclerView', 'RecyclerViewLoadMore', 'ListView', 'HeaderListView', 'GridView',
         'AsymmetricGridView', 'WebView', 'MatchUserGridView', 'PerformUserGridView'}
SWIPES = {'SwipeRefreshLayout', 'CustomSwipeToRefresh', 'HeaderViewSwipeRefreshLayout'}
BIG = LISTS | SWIPES | {'ViewPager', 'NonSwipeableViewPager', 'ViewPager2', 'ScrollView',
                        'NestedScrollView', 'FragmentContainerView', 'DiscreteScrollView',
                        'SwipeStack', 'PhotoDraweeView', 'PhotoView'}
WRAP_W = {'Button', 'MaterialButton', 'ImageButton', 'AppCompatImageButton', 'ImageView',
          'AppCompatImageView', 'ProgressBar', 'ContentLoadingProgressBar', 'CheckBox',
          'AppCompatCheckBox', 'RadioButton', 'FloatingActionButton',
          'ExtendedFloatingActionButton', 'Chip', 'RatingBar', 'Space'}
TEXTLIKE = {'TextView', 'AppCompatTextView', 'MaterialTextView', 'Button', 'MaterialButton',
            'AppCompatButton', 'Chip', 'RadioButton', 'CheckBox', 'AppCompatCheckBox',
            'SwitchCompat', 'SwitchMaterial', 'Switch', 'ExtendedFloatingActionButton'}
BUTTONS = {'Button', 'MaterialButton', 'AppCompatButton', 'ExtendedFloatingActionButton'}
EDITS = {'EditText', 'AppCompatEditText', 'TextInputEditText'}
IMAGES = {'SimpleDraweeView'}
VIEWGROUPS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ConstraintLayout', 'CardView',
              'CoordinatorLayout', 'ScrollView', 'NestedScrollView', 'AppBarLayout',
              'MaterialCardView', 'TextInputLayout', 'Toolbar', 'MaterialToolbar', 'TabLayout',
              'ChipGroup', 'MaterialButtonToggleGroup', 'SegmentedGroup', 'RadioGroup',
              'FlexboxLayout', 'HorizontalScrollView', 'ViewPager', 'NonSwipeableViewPager'} | SWIPES

def camel(i):
    p = i.split('_')
    return p[0] + ''.join(x[:1].upper() + x[1:] for x in p[1:])

def root_id(field):
    if not field:
        return None
    n = field.replace('_', '').lower()
    for c in CODE_IDS:
        if c.replace('_', '').lower() == n:
            return c
    return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', field).lower()

GENERIC = {'text', 'title', 'label', 'button', 'btn', 'view', 'textview', 'tv', 'txt', 'layout',
           'container', 'value', 'icon', 'image', 'switch', 'checkbox', 'check'}

def label(vid):
    """A readable English label made from an id."""
    w = [x for x in re.sub(r'([a-z])([A-Z])', r'\1_\2', vid).lower().split('_') if x]
    while len(w) > 1 and w[-1] in GENERIC:
        w.pop()
    w = w[-3:]
    s = ' '.join(w)
    return s[:1].upper() + s[1:]

# ids whose TextView/Button text the code sets; filled by gen.py
TEXT_SET = set()

class Node:
    def __init__(self, typ, vid=None, include=None, attrs=None):
        self.type = typ; self.id = vid; self.include = include
        self.attrs = OrderedDict(attrs or {}); self.children = []

def view_attrs(n, parent_kind, fill):
    """Size and text attributes of a view node. parent_kind: 'linear', 'relative', 'constraint',
    'frame'. fill: parent has a fixed (match_parent) height, so big views take the rest."""
    s = simple(n.type)
    a = OrderedDict()
    if n.id:
        a['android:id'] = '@+id/' + n.id
    w = 'wrap_content' if s in WRAP_W else 'match_parent'
    h = 'wrap_content'
    if s in IMAGES:
        w = h = '@dimen/placeholder_image_size'
    if n.type == 'fragment':
        h = '200dp'
    if s in ('Toolbar', 'MaterialToolbar'):
        h = '?attr/actionBarSize'
    if s == 'View' and not n.children:
        h = '1dp'
        a_bg = True
    else:
        a_bg = False
    weight = None
    if s in BIG and fill and parent_kind == 'linear':
        h = '0dp'; weight = '1'
    a['android:layout_width'] = w
    a['android:layout_height'] = h
    if weight:
        a['android:layout_weight'] = weight
    if a_bg:
        a['android:background'] = '@color/text_light'
    if s in TEXTLIKE and n.id and n.id not in TEXT_SET:
        a['android:text'] = label(n.id)
    elif s in BUTTONS and n.id and n.id in TEXT_SET:
        pass
    if s in EDITS:
        a['android:hint'] = label(n.id) if n.id else 'Enter text'
    if s in ('RangeSlider', 'Slider'):
        a['android:valueFrom'] = '0'
        a['android:valueTo'] = '100'
    if s == 'LinearLayout' and 'android:orientation' not in n.attrs:
        a['android:orientation'] = 'vertical'
    a.update(n.attrs)
    return a

def build_tree(layout, spec):
    """spec: dict(root_type, root_id, views=[(id,type)], includes=[(layout,id or None,parent)],
    nest={child_id: parent_id}). Returns the root Node."""
    root = Node(spec['root_type'], spec.get('root_id'))
    nodes = OrderedDict()
    for vid, typ in spec['views']:
        if vid in nodes or vid == root.id:
            continue
        nodes[vid] = Node(typ, vid)
    for vid, a in spec.get('attrs', {}).items():
        if vid in nodes:
            nodes[vid].attrs.update(a)
    order = list(nodes.values())
    for inc, iid, par in spec.get('includes', []):
        n = Node('include', iid, include=inc)
        n.parent_hint = par
        if par is None and iid is None:
            order.insert(0, n)
        else:
            order.append(n)
    nest = dict(spec.get('nest', {}))
    types = {k: simple(v.type) for k, v in nodes.items()}
    # groups hold their buttons/chips/radio buttons
    groups = [k for k, t in types.items() if t in GROUP_CHILD]
    for k, t in types.items():
        if k in nest:
            continue
        cands = [g for g in groups if t in GROUP_CHILD[types[g]]]
        if cands:
            def pre(a, b):
                i = 0
                while i < min(len(a), len(b)) and a[i] == b[i]:
                    i += 1
                return i
            nest[k] = max(cands, key=lambda g: pre(g, k))
    # a toolbar (and tab layout) sits in the app bar
    bars = [k for k, t in types.items() if t == 'AppBarLayout']
    if len(bars) == 1:
        for k, t in types.items():
            if t in ('Toolbar', 'MaterialToolbar', 'TabLayout') and k not in nest:
                nest[k] = bars[0]
    # a swipe-refresh layout holds the list it refreshes
    swipes = [k for k, t in types.items() if t in SWIPES]
    lists = [k for k, t in types.items() if t in LISTS and k not in nest]
    if len(swipes) == 1 and lists:
        nest[lists[0]] = swipes[0]
    # a text input layout holds an edit text
    tils = [k for k, t in types.items() if t == 'TextInputLayout']
    edits = [k for k, t in types.items() if t in ('TextInputEditText',) and k not in nest]
    for i, k in enumerate(tils):
        if i < len(edits):
            nest[edits[i]] = k
        else:
            nodes[k].children.append(Node('com.google.android.material.textfield.TextInputEditText'))
    # a container holds the views whose ids extend its own (settings rows, date blocks ...)
    HOLDERS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ConstraintLayout', 'CardView',
               'MaterialCardView', 'FlexboxLayout'}
    conts = []
    SUFFIX = {'container', 'layout', 'root', 'card', 'cardview', 'view', 'holder', 'wrapper', 'box'}
    for k, t in types.items():
        if t in HOLDERS:
            w = k.split('_')
            if w[-1] not in SUFFIX:
                continue
            while w and w[-1] in SUFFIX:
                w.pop()
            if w:
                conts.append(('_'.join(w) + '_', k))
            elif t in ('CardView', 'MaterialCardView'):
                conts.append(('', k))   # a lone "card_view" holds the row
    if sum(1 for p, _ in conts if p == '') > 1:
        conts = [c for c in conts if c[0] != '']
    for k, t in types.items():
        if k in nest:
            continue
        best = None
        for pre, c in conts:
            if c != k and k.startswith(pre) and (best is None or len(pre) > len(best[0])):
                best = (pre, c)
        if best:
            # no cycles: the container must not (transitively) sit in k
            c = best[1]; seen = set()
            while c in nest and c not in seen:
                seen.add(c); c = nest[c]
            if c != k and k not in seen:
                nest[k] = best[1]
    # a toggle group takes only MaterialButtons (a Button binding field accepts the subclass)
    for k, par in nest.items():
        if par in types and types[par] == 'MaterialButtonToggleGroup' and k in nodes \
                and types.get(k) == 'Button':
            nodes[k].type = 'com.google.android.material.button.MaterialButton'
    top = []
    for n in order:
        par = nest.get(n.id) if n.id else getattr(n, 'parent_hint', None)
        if n.include and getattr(n, 'parent_hint', None):
            par = n.parent_hint
        if par and par in nodes and par != n.id:
            nodes[par].children.append(n)
        else:
            top.append(n)
    rs = simple(root.type)
    if rs in ('ScrollView', 'NestedScrollView', 'HorizontalScrollView') or (
            rs in {'FrameLayout', 'CardView', 'CoordinatorLayout', 'MaterialCardView'} | SWIPES
            and len(top) > 1) or (rs not in VIEWGROUPS and top and rs not in ('View',)):
        inner = Node('LinearLayout')
        inner.children = top
        inner.inner = True
        root.children = [inner]
    else:
        root.children = top
    return root

def render(layout, root, fill_root=True):
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    rs = simple(root.type)
    SCROLL = ('ScrollView', 'NestedScrollView', 'HorizontalScrollView')

    def attrs_str(a, ind):
        return ''.join('\n%s%s="%s"' % (ind, k, v) for k, v in a.items())

    def emit(n, depth, parent_kind, fill, prev_id):
        """fill: this node's parent has a fixed height (so a big view takes the rest)."""
        ind = '    ' * depth
        ai = ind + '    '
        s = simple(n.type)
        is_root = depth == 0
        inner = getattr(n, 'inner', False)
        if n.include:
            a = OrderedDict()
            a['layout'] = '@layout/' + n.include
            if n.id:
                a['android:id'] = '@+id/' + n.id
            a['android:layout_width'] = 'match_parent'
            a['android:layout_height'] = 'wrap_content'
            a.update(n.attrs)
        elif is_root:
            a = OrderedDict()
            a['xmlns:android'] = 'http://schemas.android.com/apk/res/android'
            a['xmlns:app'] = 'http://schemas.android.com/apk/res-auto'
            if n.id:
                a['android:id'] = '@+id/' + n.id
            a['android:layout_width'] = 'match_parent'
            a['android:layout_height'] = 'match_parent' if fill_root else 'wrap_content'
            if s == 'LinearLayout':
                a['android:orientation'] = 'vertical'
            a.update(n.attrs)
        elif inner:
            a = OrderedDict([('android:layout_width', 'match_parent'),
                             ('android:layout_height', 'match_parent' if fill and depth == 1 and rs not in SCROLL else 'wrap_content'),
                             ('android:orientation', 'vertical')])
        else:
            a = view_attrs(n, parent_kind, fill)
        if not is_root and parent_kind == 'relative' and prev_id:
            a['android:layout_below'] = '@id/' + prev_id
        if not is_root and parent_kind == 'constraint':
            if prev_id:
                a['app:layout_constraintTop_toBottomOf'] = '@id/' + prev_id
            else:
                a['app:layout_constraintTop_toTopOf'] = 'parent'
            a['app:layout_constraintStart_toStartOf'] = 'parent'
        tag = 'include' if n.include else ('LinearLayout' if inner else tag_of(n.type))
        if n.type == 'fragment':
            tag = 'fragment'
        if not n.children:
            out.append('%s<%s%s />' % (ind, tag, attrs_str(a, ai)))
            return
        out.append('%s<%s%s>' % (ind, tag, attrs_str(a, ai)))
        kind = {'RelativeLayout': 'relative', 'ConstraintLayout': 'constraint',
                'LinearLayout': 'linear', 'RadioGroup': 'linear', 'SegmentedGroup': 'linear',
                }.get(s, 'frame')
        if inner:
            kind = 'linear'
        # children of the root, or of the root's inner LinearLayout, may fill the screen height
        child_fill = ((is_root and fill_root and s not in SCROLL) or
                      (inner and depth == 1 and fill_root and rs not in SCROLL))
        p = None
        for c in n.children:
            emit(c, depth + 1, kind, child_fill, p.id if p is not None else None)
            if c.id or kind not in ('relative', 'constraint'):
                p = c
        out.append('%s</%s>' % (ind, tag))

    emit(root, 0, None, fill_root, None)
    return '\n'.join(out) + '\n'
