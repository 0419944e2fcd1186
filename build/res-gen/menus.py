# Menus the code inflates: item id -> title, in the order shown. Ids are the ones the code
# handles (onOptionsItemSelected / popup listeners / findItem).
A = 'always'
MENUS = {
    'menu_fullscreen_dialog': [('button_save', 'Save', A)],
    'menu_extended_user_profile': [('report_user', 'Report'), ('block_user', 'Block')],
    'show_user_picture_report_block_poupup_menu': [
        ('share_user', 'Share profile'), ('user_menu_delete_from_likes', 'Remove from likes'),
        ('report_user', 'Report'), ('block_user', 'Block')],
    'menu_user_detail': [
        ('action_chat', 'Chat', A), ('action_like', 'Like'), ('action_unlike', 'Unlike'),
        ('action_share', 'Share'), ('action_delete_from_likes', 'Remove from likes'),
        ('action_remove_known_user', 'Remove from known people'), ('action_mute', 'Mute'),
        ('action_unmute', 'Unmute'), ('action_report', 'Report'), ('action_block', 'Block'),
        ('action_unblock', 'Unblock')],
    'menu_user_rating': [('action_share', 'Share', A)],
    'menu_find_friends_contacts': [('action_skip', 'Skip', A)],
    'match_feed_finished_poupup_menu': [('matching_show', 'Show'), ('matching_duplicate', 'Duplicate'),
                                        ('matching_hide', 'Hide')],
    'match_feed_joined_poupup_menu': [('matching_show', 'Show')],
    'match_feed_invited_group_activity_poupup_menu': [('matching_invite_show', 'Show'),
                                                      ('matching_invite_hide_reason', 'Hide')],
    'match_feed_invited_single_poupup_menu': [
        ('matching_invite_show', 'Show'), ('matching_invite_counterproposal', 'Propose another time'),
        ('matching_invite_reject', 'Reject'), ('matching_invite_hide', 'Hide')],
    'menu_create_edit': [('menuItemCreate', 'Create', A), ('menuItemEdit', 'Save', A)],
    'appbar_apply': [('item_done', 'Apply', A)],
    'menu_invite_users': [('action_search', 'Search', A), ('action_share', 'Share', A)],
    'menu_chats_list_item': [('action_remove', 'Remove'), ('action_report', 'Report')],
    'menu_fullscreen_premium': [('action_faq', 'FAQ', A)],
    'menu_rating_match': [('action_finish', 'Finish', A)],
    'menu_extended_show_match': [
        ('action_like_match', 'Like', A), ('action_unlike_match', 'Unlike', A),
        ('action_invite_users', 'Invite'), ('action_export_matcht', 'Add to calendar'),
        ('action_leave_match', 'Leave'), ('action_faq', 'FAQ')],
    'menu_extended_show_match_popup': [
        ('action_join_match', 'Join'), ('action_like_match', 'Like'), ('action_unlike_match', 'Unlike'),
        ('action_start_group_chat', 'Group chat'), ('action_navigate', 'Navigate'),
        ('action_invite_users', 'Invite'), ('action_edit_match', 'Edit'),
        ('action_export_match', 'Add to calendar'), ('action_share_match', 'Share'),
        ('action_duplicate', 'Duplicate'), ('action_leave_match', 'Leave'),
        ('action_report', 'Report'), ('action_faq', 'FAQ')],
    'menu_show_match': [('action_export_matcht', 'Add to calendar'), ('action_faq', 'FAQ')],
    'menu_choose_city_maps': [('action_save', 'Save', A)],
    'menu_notifications': [('action_delete', 'Delete all')],
    'menu_notifications_list_item': [('action_mark_as_read', 'Mark as read'), ('action_remove', 'Remove')],
    'menu_blocked_matchings_more': [('action_unblock', 'Unblock')],
    'menu_picture_upload': [('action_send', 'Send', A)],
    'menu_messenger': [('action_info', 'Info'), ('action_report', 'Report')],
    'menu_blocked_users': [],
    # not named by code: the toolbar of dialog_fragment_match_filter_all_filters shows it
    # (MatchingFilterAllFiltersDialogFragment handles action_apply)
    'menu_all_filters_apply': [('action_apply', 'Apply', A)],
}

def menu_xml(items):
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<menu xmlns:android="http://schemas.android.com/apk/res/android"',
           '    xmlns:app="http://schemas.android.com/apk/res-auto">']
    for it in items:
        i, title = it[0], it[1]
        show = it[2] if len(it) > 2 else 'never'
        out.append('    <item\n        android:id="@+id/%s"\n        android:title="%s"\n'
                   '        app:showAsAction="%s" />' % (i, title, show))
    out.append('</menu>')
    return '\n'.join(out) + '\n'
