"""Per-layout specs: the binding's views plus the findViewById lookups of the code, with the
hand decisions below (which layout an id looked up in a multi-layout file belongs to, includes,
nesting)."""
import json, os, re
from layouts import B, F, root_id, simple

HERE = os.path.dirname(os.path.abspath(__file__))

# (file suffix, id) -> layout, or None to leave the lookup out (the code null-checks it or never
# uses the field, or the id comes in through an include)
ASSIGN = {
    ('RecyclerPrioPlaceCategoryAdapter.java', 'selected_prio_place'): 'recyclerview_prio_placecate_place_row',
    ('RecyclerPrioPlaceCategoryAdapter.java', 'selected_prio_category'): 'recyclerview_prio_placecate_category_row',
    ('MatchingListRecyclerViewAdapter.java', 'match_feed_swipe_grid_finished'): None,
    ('ConversationsHeaderListAdapter.java', 'contact_recycle_listview'): None,
    ('MatchInviteUsersHeaderListAdapter.java', 'share_type_text'): None,
    ('ChatsFragment.java', '*'): None,
    ('GridFeedAdapterCopy.java', '*'): None,
}
for i in ('match_active_invite_user_picture', 'match_active_invite_user_name',
          'match_active_invite_match_data', 'notification_more_button'):
    ASSIGN[('NotificationHeaderListAdapter.java', i)] = None
for f in ('MatchingFilterCategoriesDialog.java', 'MatchingFilterAgeDialog.java',
          'MatchingFilterDateDialog.java', 'MatchingFilterAllFiltersDialogFragment.java',
          'MatchingFilterTypeDialog.java'):
    ASSIGN[(f, '*')] = None          # their ids come from the included filter layouts

# ExtendedHeaderUserProfileAdapter: one layout per row type (ViewHolder's viewType branches)
EHUP = {
    'extended_header_user_profile_list_row': [
        'extended_header_user_profile_infos', 'extended_header_user_profile_job',
        'extended_header_user_profile_description', 'extended_header_user_profile_achievements',
        'extended_header_user_profile_city', 'extended_header_user_profile_gender',
        'extended_header_user_profile_gender_icon',
        'extended_header_user_profile_achievements_layout',
        'extended_header_user_profile_yellow_card_layout',
        'extended_header_user_profile_premium_badge',
        'extended_header_user_profile_premium_badge_layout',
        'extended_header_user_online_status_container', 'extended_header_user_online_status',
        'extended_header_user_online_status_info', 'extended_header_user_profile_banner_container',
        'extended_header_user_profile_city_layout',
        'extended_header_user_profile_relationship_status_layout',
        'extended_header_user_profile_relationship_status',
        'extended_header_user_profile_verified_layout', 'extended_header_user_profile_verified'],
    'extended_header_user_profile_list_tags_row': ['extended_header_user_profile_tags_layout'],
    'extended_header_user_profile_list_pictures_row': [
        'extended_header_user_profile_pictures',
        'extended_header_user_profile_pictures_add_favorite_button',
        'extended_header_user_profile_pictures_start_chat_button'],
}
for lay, ids in EHUP.items():
    for i in ids:
        ASSIGN[('ExtendedHeaderUserProfileAdapter.java', i)] = lay

# includes with no id (real ViewBinding leaves them out of the binding): (layout, id, parent id)
INCLUDES = {
    'bottom_sheet_filter_categories': [('filter_categories', None, None),
                                       ('bottom_sheet_filter_buttons', None, 'container_buttons')],
    'bottom_sheet_filter_date': [('filter_date', None, None),
                                 ('bottom_sheet_filter_buttons', None, 'container_buttons')],
    'bottom_sheet_filter_type': [('filter_type', None, None),
                                 ('bottom_sheet_filter_buttons', None, 'container_buttons')],
    'bottom_sheet_filter_age': [('bottom_sheet_filter_buttons', None, 'container_buttons')],
    'dialog_fragment_match_filter_all_filters': [
        ('filter_type', None, 'container_content'), ('filter_age', None, 'container_content'),
        ('filter_categories', None, 'container_content'),
        ('filter_date', None, 'container_content'),
        ('filter_reset_button', None, 'container_content')],
}
# child id -> parent id
NEST = {
    'dialog_fragment_match_filter_all_filters': {
        'toolbar': 'coordinator', 'scroll_view': 'coordinator', 'container_content': 'scroll_view',
        'hide_full_icon': 'container_content', 'hide_full_switch': 'container_content'},
}
# Views a screen needs that neither binding nor findViewById names: the fragments the code
# looks up with findFragmentById (ViewBinding leaves <fragment> tags out of the binding).
# layout -> [(id, type)]; their attributes and parents are in ATTRS / NEST.
EXTRA = {
    'activity_choose_city_maps': [('choose_city_maps_autocomplete_fragment', 'fragment'),
                                  ('map', 'fragment')],
    'extended_header_show_match_list_maps_row': [('extended_show_match_google_maps', 'fragment')],
}
NEST['activity_choose_city_maps'] = {
    'choose_city_maps_autocomplete_fragment': 'choose_city_maps_autocomplete_container'}
# layout -> {id: {attr: value}}
ATTRS = {
    'activity_choose_city_maps': {
        'choose_city_maps_autocomplete_fragment': {
            'android:name': 'com.google.android.libraries.places.widget.AutocompleteSupportFragment',
            'android:layout_height': 'wrap_content'},
        'map': {'android:name': 'com.google.android.gms.maps.SupportMapFragment'},
        'select_radius_seekBar': {'android:valueFrom': '1', 'android:valueTo': '100',
                                  'android:stepSize': '1'},
    },
    'extended_header_show_match_list_maps_row': {
        'extended_show_match_google_maps': {'android:name': 'com.google.android.gms.maps.SupportMapFragment'}},
    'dialog_fragment_match_filter_all_filters': {
        'toolbar': {'app:menu': '@menu/menu_all_filters_apply',
                    'app:navigationIcon': '@mipmap/ic_close_black_24dp'}},
}
# Layouts written by hand (manual/layout/*.xml) are not generated.
MANUAL = set(f[:-4] for f in os.listdir(os.path.join(HERE, 'manual', 'layout')))

NOBIND = ['extended_show_match_list_row', 'extended_header_user_profile_list_row',
          'extended_header_user_profile_list_tags_row',
          'extended_header_user_profile_list_pictures_row', 'activity_select_matching_place']
NOBIND_ROOT = {
    'extended_show_match_list_row': 'RelativeLayout',
    'extended_header_user_profile_list_row': 'RelativeLayout',
    'extended_header_user_profile_list_tags_row': 'RelativeLayout',
    'extended_header_user_profile_list_pictures_row': 'RelativeLayout',
    'activity_select_matching_place': 'RelativeLayout',
}

def assigned_layout(r, file_layout_ids):
    f = r['file'].split('/')[-1]
    for key in ((f, r['id']), (f, '*')):
        if key in ASSIGN:
            return ASSIGN[key]
    if any(r['id'] in file_layout_ids.get(l, ()) for l in r['layouts']):
        return None  # already there
    cands = [l for l in r['layouts'] if l != 'listview_default']
    prev = r['prev'] if r['prev'] != 'listview_default' else None
    nxt = r['next'] if r['next'] != 'listview_default' else None
    return prev or nxt or (cands[0] if len(cands) == 1 else None)

def all_specs():
    layout_ids = {}
    for k, v in B.items():
        s = set(x['id'] for x in v['views']) | set(x['id'] for x in v['includes'])
        rid = root_id(v['root_field'])
        if rid:
            s.add(rid)
        layout_ids[k] = s
    specs = {}
    for k, v in B.items():
        specs[k] = {
            'root_type': v['root_type'] or 'androidx.constraintlayout.widget.ConstraintLayout',
            'root_id': root_id(v['root_field']),
            'views': [(x['id'], x['type']) for x in v['views']],
            'includes': [(B_layout(x['binding']), x['id'], None) for x in v['includes']],
            'nest': dict(NEST.get(k, {})),
            'attrs': dict(ATTRS.get(k, {})),
        }
    for k in NOBIND:
        specs[k] = {'root_type': NOBIND_ROOT[k], 'root_id': None, 'views': [], 'includes': [],
                    'nest': {}}
        layout_ids[k] = set()
    extra_log = []
    for r in F:
        lay = assigned_layout(r, layout_ids)
        if not lay or lay not in specs:
            continue
        if r['id'] in layout_ids[lay]:
            continue
        typ = r['fulltype'] or r['type'] or guess_type(r['id'])
        specs[lay]['views'].append((r['id'], typ))
        layout_ids[lay].add(r['id'])
        extra_log.append((lay, r['id'], typ, r['file']))
    for k, incs in INCLUDES.items():
        specs[k]['includes'] += incs
    for k, ex in EXTRA.items():
        specs[k]['views'] += ex
    return specs, extra_log

def B_layout(binding):
    for k, v in B.items():
        if v['binding'] == binding:
            return k
    raise KeyError(binding)

def guess_type(i):
    """Type of a looked-up view whose type the code does not show."""
    for v in B.values():
        for x in v['views']:
            if x['id'] == i:
                return x['type']
    if i.endswith('button'):
        return 'android.widget.ImageButton'
    return 'android.view.View'
