#!/usr/bin/env python3
"""Writes src/main/res from the sources: layouts from the binding classes and the
findViewById lookups, values (strings, colours, dimens, arrays, styles, ids, public ids), anims,
menus, placeholder art and the raw sound. Run: python3 gen.py [--start]"""
import json, math, os, re, shutil, struct, sys, wave
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import layouts as L
from layout_specs import all_specs, MANUAL
from colors import COLORS
from png import color_for, write_png

HERE = os.path.dirname(os.path.abspath(__file__))
RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/res')
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
CODE = json.load(open(os.path.join(HERE, 'code_names.json')))
USES = json.load(open(os.path.join(HERE, 'string_uses.json')))
START = '--start' in sys.argv

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text)

def copy_manual():
    for d in os.listdir(os.path.join(HERE, 'manual')):
        for f in os.listdir(os.path.join(HERE, 'manual', d)):
            os.makedirs(os.path.join(RES, d), exist_ok=True)
            shutil.copy(os.path.join(HERE, 'manual', d, f), os.path.join(RES, d, f))

# ---------------------------------------------------------------- text the code sets
def text_set_ids():
    code = []
    for dp, dn, fn in os.walk(SRC):
        if dp.endswith('databinding'):
            continue
        for f in fn:
            if f.endswith(('.java', '.kt')):
                code.append(open(os.path.join(dp, f), errors='replace').read())
    code = '\n'.join(code)
    setters = set(re.findall(r'\b(\w+)\s*[?!]*\s*\.\s*(?:setText|setTextAndColor|setHtml)\s*\(', code))
    setters |= set(re.findall(r'\b(\w+)\s*[?!]*\s*\.\s*text\s*=(?!=)', code))
    fvb = json.load(open(os.path.join(HERE, 'fvb.json')))
    ids = set()
    var_of = {}
    for m in re.finditer(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.()]*findViewById(?:<[\w.]+>)?\(\s*R\.id\.(\w+)', code):
        var_of.setdefault(m.group(2), set()).add(m.group(1))
    allids = set()
    for v in L.B.values():
        for x in v['views']:
            allids.add(x['id'])
    allids |= set(r['id'] for r in fvb)
    for i in allids:
        names = {L.camel(i)} | var_of.get(i, set())
        if names & setters:
            ids.add(i)
    return ids

# ---------------------------------------------------------------- layouts
def fill_root(name):
    return name.startswith(('activity_', 'fragment_', 'content_', 'dialog_fragment_'))

SPECIAL_ATTRS = {
    # layout -> {id or '__root__': {attr: value}}
    'divider_horizontal_1dp': {'__root__': {'android:layout_height': '1dp',
                                            'android:background': '@color/text_light'}},
    'filter_age': {'__root__': {'android:tag': 'layout/filter_age_0'}},
    'activity_main': {},
}

def gen_layouts():
    specs, log = all_specs()
    L.TEXT_SET = text_set_ids()
    n = 0
    for name, spec in sorted(specs.items()):
        if name in MANUAL:
            continue
        if name == 'filter_age':
            continue  # written below: data-binding tags
        root = L.build_tree(name, spec)
        sp = SPECIAL_ATTRS.get(name, {})
        if '__root__' in sp:
            root.attrs.update(sp['__root__'])
        fix_plain_views(root)
        relative_needs_inner(root)
        xml = L.render(name, root, fill_root(name))
        if name == 'divider_horizontal_1dp':
            xml = xml.replace('android:layout_height="match_parent"\n    android:layout_height="1dp"',
                              'android:layout_height="1dp"')
        write(os.path.join(RES, 'layout', name + '.xml'), xml)
        n += 1
    write(os.path.join(RES, 'layout', 'filter_age.xml'), FILTER_AGE)
    return n + 1, specs, log

def fix_plain_views(node):
    for c in node.children:
        s = L.simple(c.type)
        if s == 'View' and c.id and not c.include:
            if re.search(r'container|layout', c.id):
                c.type = 'LinearLayout'
            elif not re.search(r'divider|line|separator|shadow', c.id):
                c.attrs['android:layout_width'] = '12dp'
                c.attrs['android:layout_height'] = '12dp'
        fix_plain_views(c)

def relative_needs_inner(root, is_root=True):
    """A RelativeLayout/ConstraintLayout whose children include an anonymous view (an include),
    and a FrameLayout/CardView holding several views, stack them in one vertical LinearLayout."""
    rs = L.simple(root.type)
    if len(root.children) > 1 and not getattr(root, 'inner', False) and (
            (rs in ('RelativeLayout', 'ConstraintLayout') and any(c.id is None for c in root.children))
            or (not is_root and rs in ('FrameLayout', 'CardView', 'MaterialCardView', 'CoordinatorLayout'))):
        inner = L.Node('LinearLayout')
        inner.children = root.children
        inner.inner = True
        root.children = [inner]
    for c in root.children:
        relative_needs_inner(c, False)

FILTER_AGE = '''<?xml version="1.0" encoding="utf-8"?>
<!-- A data-binding layout (FilterAgeBinding/FilterAgeBindingImpl, DataBinderMapperImpl): the
     tags are the ones the data-binding compiler writes (root "layout/filter_age_0", the inner
     LinearLayout "binding_1"); the included divider is the optional slot 2. -->
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android"
    xmlns:app="http://schemas.android.com/apk/res-auto"
    android:layout_width="match_parent"
    android:layout_height="wrap_content"
    android:tag="layout/filter_age_0">

    <LinearLayout
        android:layout_width="match_parent"
        android:layout_height="wrap_content"
        android:orientation="vertical"
        android:padding="16dp"
        android:tag="binding_1">

        <include
            layout="@layout/divider_horizontal_1dp"
            android:layout_width="match_parent"
            android:layout_height="1dp" />

        <TextView
            android:id="@+id/filter_age_min_text_view"
            android:layout_width="match_parent"
            android:layout_height="wrap_content"
            android:text="18" />

        <TextView
            android:id="@+id/filter_age_max_text_view"
            android:layout_width="match_parent"
            android:layout_height="wrap_content"
            android:gravity="end"
            android:text="99" />

        <com.google.android.material.slider.RangeSlider
            android:id="@+id/filter_age_range_slider"
            android:layout_width="match_parent"
            android:layout_height="wrap_content"
            android:stepSize="1"
            android:valueFrom="18"
            android:valueTo="99" />
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''


# ---------------------------------------------------------------- values
def esc(s):
    """Escape an English value for a <string> element."""
    s = s.replace('\\', '\\\\').replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    s = s.replace("'", "\\'").replace('"', '\\"')
    if s[:1] in '@?':
        s = '\\' + s
    return s

def load_manual_strings():
    d = {}
    for line in open(os.path.join(HERE, 'strings_manual.txt')):
        line = line.rstrip('\n')
        if not line.strip() or line.startswith('#'):
            continue
        k, v = line.split(' = ', 1) if ' = ' in line else (line.rstrip(' ='), '')
        d[k.strip()] = v
    return d

def strings_xml(names, manual, auto):
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for n in sorted(names):
        v = manual.get(n)
        is_auto = v is None
        if is_auto:
            v = auto(n)
        nargs = max(USES.get(n, {}).get('nargs') or [0])
        have = len(set(re.findall(r'%(\d+)\$', v)))
        if is_auto and nargs > have:
            v = v + ''.join(' %%%d$s' % i for i in range(have + 1, nargs + 1))
        attrs = ''
        plain = re.sub(r'%\d+\$[sd]|%%', '', v)
        if '%' in plain:
            attrs = ' formatted="false"'
        out.append('    <string name="%s"%s>%s</string>' % (n, attrs, esc(v)))
    out.append('</resources>')
    return '\n'.join(out) + '\n'

def colors_xml(names):
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for n in sorted(names):
        out.append('    <color name="%s">%s</color>' % (n, COLORS[n]))
    out.append('</resources>')
    return '\n'.join(out) + '\n'

def gen_mipmaps(names):
    for n in names:
        shape = 'circle'
        write_png_path = os.path.join(RES, 'mipmap-mdpi', n + '.png')
        os.makedirs(os.path.dirname(write_png_path), exist_ok=True)
        rgb = (0xD8, 0x1B, 0x60) if n == 'ic_launcher' else color_for(n)
        write_png(write_png_path, 48, rgb, shape)

def hexrgb(h):
    return tuple(int(h[i:i + 2], 16) for i in (1, 3, 5))

# Placeholders whose colour says what they stand for (states told apart: online/offline,
# chosen/not chosen, solid/outline star ...); the rest get a colour of their own from the name.
DRAWABLE_LOOK = {
    'stroke_oval_user_is_online': ('#43A047', 'circle'),
    'stroke_oval_user_is_online_premium': ('#D4AF37', 'circle'),
    'stroke_oval_user_is_offline': ('#9E9E9E', 'circle'),
    'stroke_oval_timeslot': ('#BDBDBD', 'circle'),
    'stroke_oval_timeslot_choosed': ('#D81B60', 'circle'),
    'round_corners_button_accent': ('#FF7043', 'rounded'),
    'round_corners_button_grey': ('#9E9E9E', 'rounded'),
    'star_solid': ('#D4AF37', 'circle'),
    'star_outline': ('#BDBDBD', 'circle'),
    'check': ('#43A047', 'circle'),
    'user_picture_placeholder_rectangle': ('#E0E0E0', 'square'),
    'user_picture_placeholder_rectangle_round': ('#E0E0E0', 'rounded'),
    'fullscreen_premium_gold_very_light_background': ('#FAF0C8', 'square'),
    'faded_scroll_shadow': ('#E0E0E0', 'square'),
    'oval_icon_background_white': ('#FFFFFF', 'circle'),
    'oval_notification_bell': ('#FF7043', 'circle'),
    'oval_invite_contacts': ('#26A69A', 'circle'),
    'oval_conversation_group_chat_picture': ('#5C6BC0', 'circle'),
    'ic_badge_premium': ('#D4AF37', 'circle'),
    'img_broken_heart': ('#E53935', 'circle'),
}

def gen_drawables(names):
    for n in names:
        p = os.path.join(RES, 'drawable-mdpi', n + '.png')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        col, shape = DRAWABLE_LOOK.get(n, (None, 'rounded'))
        write_png(p, 48, hexrgb(col) if col else color_for('d:' + n), shape)

START_STRINGS = ['welcome_login_with', 'welcome_login_facebook', 'welcome_login_email',
                 'welcome_use_existing_account', 'welcome_terms_pre', 'welcome_terms_tos',
                 'welcome_terms_and', 'welcome_terms_privacy_policy',
                 'welcome_progress_dialog_facebook_load_message',
                 'welcome_facebook_success_dialog_title', 'welcome_facebook_success_dialog_text',
                 'welcome_skip_dialog_title', 'welcome_skip_dialog_text',
                 'welcome_skip_dialog_dont_skip', 'welcome_skip_dialog_skip_now',
                 'url_terms', 'url_privacy', 'url_faq', 'url_general']
START_MIPMAPS = ['ic_launcher', 'ic_main_view_logo', 'ic_map_marker_512', 'ic_group_meeting_512',
                 'ic_discover_user_512', 'ic_chat_512', 'ic_tall_person_512', 'ic_find_user_512',
                 'ic_round_add_black_36']
START_DRAWABLES = ['user_picture_placeholder_rectangle_round']

def start_only():
    manual = load_manual_strings()
    write(os.path.join(RES, 'values', 'strings.xml'), strings_xml(START_STRINGS, manual, lambda n: n))
    write(os.path.join(RES, 'values', 'colors.xml'), colors_xml(COLORS.keys()))
    write(os.path.join(RES, 'values', 'dimens.xml'), DIMENS)
    gen_mipmaps(START_MIPMAPS)
    gen_drawables(START_DRAWABLES)
    gen_anims(['slide_in_up', 'slide_out_down', 'fade_out'])
    for f in os.listdir(os.path.join(HERE, 'manual', 'layout')):
        pass

DIMENS = '''<?xml version="1.0" encoding="utf-8"?>
<resources>
    <dimen name="bottom_navigation_bar_height">56dp</dimen>
    <dimen name="list_item_margin_vertical">8dp</dimen>
    <!-- Size of the picture views (Fresco drawees do not measure wrap_content). -->
    <dimen name="placeholder_image_size">48dp</dimen>
</resources>
'''

ANIMS = {
    'alpha_in': ('alpha', {'android:fromAlpha': '0.0', 'android:toAlpha': '1.0'}),
    'alpha_out': ('alpha', {'android:fromAlpha': '1.0', 'android:toAlpha': '0.0'}),
    'fade_in': ('alpha', {'android:fromAlpha': '0.0', 'android:toAlpha': '1.0'}),
    'fade_out': ('alpha', {'android:fromAlpha': '1.0', 'android:toAlpha': '0.0'}),
    'bottom_up': ('translate', {'android:fromYDelta': '100%', 'android:toYDelta': '0%'}),
    'bottom_down': ('translate', {'android:fromYDelta': '0%', 'android:toYDelta': '100%'}),
    'slide_in_up': ('translate', {'android:fromYDelta': '100%p', 'android:toYDelta': '0'}),
    'slide_out_down': ('translate', {'android:fromYDelta': '0', 'android:toYDelta': '100%p'}),
    'slide_out_right': ('translate', {'android:fromXDelta': '0', 'android:toXDelta': '100%p'}),
    'slide_from_bottom_in_overshoot': ('translate', {'android:fromYDelta': '100%p', 'android:toYDelta': '0',
                                                     'android:interpolator': '@android:anim/overshoot_interpolator'}),
    'slide_from_middle_to_left_overshoot': ('translate', {'android:fromXDelta': '0', 'android:toXDelta': '-100%p',
                                                          'android:interpolator': '@android:anim/anticipate_interpolator'}),
    'slide_from_middle_to_right_overshoot': ('translate', {'android:fromXDelta': '0', 'android:toXDelta': '100%p',
                                                           'android:interpolator': '@android:anim/anticipate_interpolator'}),
    'pulse': ('alpha', {'android:fromAlpha': '1.0', 'android:toAlpha': '0.5', 'android:repeatCount': '1',
                        'android:repeatMode': 'reverse'}),
    'pulse_high': ('alpha', {'android:fromAlpha': '1.0', 'android:toAlpha': '0.2', 'android:repeatCount': '1',
                             'android:repeatMode': 'reverse'}),
    'zoom_out_100': ('alpha', {'android:fromAlpha': '1.0', 'android:toAlpha': '0.0'}),
}

def gen_anims(names):
    for n in names:
        if os.path.exists(os.path.join(HERE, 'manual', 'anim', n + '.xml')):
            continue
        tag, a = ANIMS[n]
        attrs = ''.join('\n    %s="%s"' % kv for kv in [('android:duration', '300')] + list(a.items()))
        write(os.path.join(RES, 'anim', n + '.xml'),
              '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"%s />\n'
              % (tag, attrs))

# Names looked up at run time with getIdentifier (a handful of plausible ids/types; the backend
# stand-in's data decides the real ones).
PLACE_CATEGORIES = {'restaurant': 'Restaurant', 'bar': 'Bar', 'cafe': 'Café', 'night_club': 'Club',
                    'park': 'Park', 'museum': 'Museum', 'movie_theater': 'Cinema', 'gym': 'Gym',
                    'bowling_alley': 'Bowling', 'stadium': 'Stadium'}
ACHIEVEMENTS = {
    'first_matching': ('First meeting', 'Took part in a first meeting.'),
    'organizer': ('Organizer', 'Created meetings that others joined.'),
    'popular': ('Popular', 'Liked by many people.'),
    'reliable': ('Reliable', 'Shows up to the meetings they join.'),
    'veteran': ('Veteran', 'Has been meeting people here for a year.'),
}

def dynamic_strings():
    d = {}
    for k, v in PLACE_CATEGORIES.items():
        d['place_category_' + k] = v
    for k, (title, text) in ACHIEVEMENTS.items():
        d['achievement_' + k] = title
        d['achievement_' + k + '_description'] = text
        d['archivement_' + k + '_title'] = title
        d['archivement_' + k + '_text'] = text
    return d

STRUCT = {'dialog', 'alert', 'android', 'poupup', 'popup'}

def auto_string(n):
    w = [x for x in re.sub(r'([a-z])([A-Z])', r'\1_\2', n).lower().split('_') if x]
    kind = w[-1] if w else ''
    core = [x for x in w if x not in STRUCT]
    while len(core) > 1 and core[-1] in ('title', 'text', 'message', 'subtitle', 'label', 'hint',
                                           'description', 'name', 'info'):
        core.pop()
    s = ' '.join(core[-4:]) or n
    s = s[:1].upper() + s[1:]
    if kind in ('text', 'message', 'description', 'subtitle', 'info'):
        s += '.'
    return s

def ids_xml(names):
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    out += ['    <item name="%s" type="id" />' % n for n in sorted(names)]
    out.append('</resources>')
    return '\n'.join(out) + '\n'

PUBLIC = [  # numbers the code uses as resource ids (see public.xml)
    ('color', 'primary', 0x7f06039d),
    ('id', 'navigation_create_edit_matching', 0x7f0a046d),
    ('id', 'navigation_join_priority', 0x7f0a0483),
    ('id', 'navigation_matching_detail', 0x7f0a04a5),
    ('string', 'action_back', 0x7f1403e8),
    ('string', 'action_ok', 0x7f140403),
    ('string', 'action_try_again', 0x7f14042b),
    ('string', 'reportDialogHint', 0x7f140ce6),
    ('string', 'reportDialogMenuItemTitle', 0x7f140ce7),
    ('string', 'reportDialogMessage', 0x7f140ce8),
    ('string', 'reportDialogTitle', 0x7f140ce9),
    ('string', 'reset_password_confirm_mismatch_error', 0x7f140d0a),
    ('string', 'reset_password_kind_error', 0x7f140d0b),
    ('string', 'reset_password_mail_taken_error', 0x7f140d0c),
    ('string', 'reset_password_mail_wrong_error', 0x7f140d0d),
]

def public_xml():
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- Resource ids that the code uses as plain numbers; their names come from the code',
           '     around each number (a twin call with R.x.name, or the use). -->', '<resources>']
    for typ, name, i in PUBLIC:
        out.append('    <public type="%s" name="%s" id="0x%08x" />' % (typ, name, i))
    out.append('</resources>')
    return '\n'.join(out) + '\n'

ARRAYS = None  # filled from arrays.py

def gen_raw():
    p = os.path.join(RES, 'raw', 'sound_unlock.wav')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    w = wave.open(p, 'wb')
    w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
    frames = bytearray()
    for i in range(1600):  # 0.2 s, 880 Hz then 1320 Hz, fading out
        f = 880 if i < 800 else 1320
        amp = 60 * (1 - i / 1600.0)
        frames.append(int(128 + amp * math.sin(2 * math.pi * f * i / 8000.0)))
    w.writeframes(bytes(frames))
    w.close()

def main():
    from menus import MENUS, menu_xml
    from arrays import ARRAYS_XML
    n, specs, log = gen_layouts()
    copy_manual()
    manual = load_manual_strings()
    dyn = dynamic_strings()
    names = set(CODE['string']) | set(dyn) | set(p[1] for p in PUBLIC if p[0] == 'string')
    manual = dict(dyn, **manual)
    write(os.path.join(RES, 'values', 'strings.xml'), strings_xml(names, manual, auto_string))
    write(os.path.join(RES, 'values', 'colors.xml'), colors_xml(COLORS.keys()))
    write(os.path.join(RES, 'values', 'dimens.xml'), DIMENS)
    write(os.path.join(RES, 'values', 'arrays.xml'), ARRAYS_XML)
    write(os.path.join(RES, 'values', 'public.xml'), public_xml())
    for m, items in MENUS.items():
        write(os.path.join(RES, 'menu', m + '.xml'), menu_xml(items))
    gen_anims(CODE['anim'])
    gen_mipmaps(CODE['mipmap'])
    gen_drawables(CODE['drawable'])
    gen_raw()
    # ids the code names that no layout or menu holds
    held = set()
    for d in ('layout', 'menu'):
        for f in os.listdir(os.path.join(RES, d)):
            held |= set(re.findall(r'@\+id/(\w+)', open(os.path.join(RES, d, f)).read()))
    lib = set(json.load(open(os.path.join(HERE, 'lib_names.json')))['id'])
    extra = (set(CODE['id']) | set(p[1] for p in PUBLIC if p[0] == 'id')) - held - lib
    write(os.path.join(RES, 'values', 'ids.xml'), ids_xml(extra))
    print('layouts', len(os.listdir(os.path.join(RES, 'layout'))), 'strings', len(names),
          'ids.xml', len(extra), 'menus', len(MENUS) + 1)

if __name__ == '__main__':
    # only the folders this generator writes are cleared (res/xml is the lead's, copied from manual/)
    for d in ('anim', 'drawable-mdpi', 'layout', 'menu', 'mipmap-mdpi', 'raw', 'values'):
        if os.path.exists(os.path.join(RES, d)):
            shutil.rmtree(os.path.join(RES, d))
    if START:
        start_only()
        copy_manual()
        for f in os.listdir(os.path.join(RES, 'layout')):
            pass
    else:
        main()
