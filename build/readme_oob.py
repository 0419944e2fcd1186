#!/usr/bin/env python3
"""Rewrites the README's out-of-build section from the pom's OUT-OF-BUILD list."""
import os, re, subprocess, collections
lst = subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'oob.py'), 'list'], capture_output=True, text=True, cwd=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')).stdout.split()
special = {
 'co/solsatra/dialog/InstallAppUpdateDialog.kt': 'nothing shows it (MainActivity hands a queued update to Play\'s own update flow), and it acts on cleanarch NearbyMatchingsViewModel, which stays out',
 'co/solsatra/cleanarch/feature/discover/presentation/DiscoverUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the discover users list is served by fragments/main/discover/DiscoverUsersFragment), it is no screen, and it needs its missing use-cases (usecase.UseCases, SettingsRepository filters)',
 'co/solsatra/cleanarch/feature/discover/presentation/DiscoverViewModel.kt': 'nothing uses it (no screen of the project shows it; the discover hub is served by fragments/main/discover/DiscoverFragment), it is no screen, and it needs its missing use-cases (R3.UnreadBadgesUseCases, w4.SelectTabUseCase, y4.Fetch*UseCase)',
 'co/solsatra/cleanarch/feature/discover/presentation/FavoredMeUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the likes tab is served by fragments/main/discover/UserLikesFragment), it is no screen, and it needs its missing use-cases (usecase.UseCases)',
 'co/solsatra/cleanarch/feature/discover/presentation/FilterDiscoverUsersViewModel.kt': "nothing uses it (no screen of the project shows it; the discover filter is served by DiscoverUsersFragment's filter dialog), it is no screen, and it needs its missing use-cases (y4.SetFilterUseCase, O3.SettingsRepository)",
 'co/solsatra/cleanarch/feature/searchDiscoverUsers/presentation/SearchDiscoverUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the discover users list is served by DiscoverUsersFragment), it is no screen, and it needs its missing use-cases (usecases.DiscoverUseCases)',
 'co/solsatra/cleanarch/feature/favoriteUsers/presentation/FavoriteUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the favourites list is served by favorites/FavoritesActivity), it is no screen, and it needs its missing use-cases (usecases.UseCases)',
 'co/solsatra/cleanarch/feature/searchFavoriteUsers/presentation/SearchFavoriteUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the favourites search is served by favorites/FavoritesActivity), it is no screen, and it needs its missing use-cases (favorites.FavoriteUsersUseCases)',
 'co/solsatra/cleanarch/feature/knownUsers/presentation/KnownUsersViewModel.kt': "nothing uses it (no screen of the project shows it; the known users list is served by the invite part's InviteKnownUsersFragment and its own view model), it is no screen, and it needs its missing use-cases (usecases.UseCases)",
 'co/solsatra/cleanarch/feature/blockedUsers/presentation/BlockedUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the blocked users list is served by blockedusers/BlockedUsersActivity), it is no screen, and it needs its missing use-cases (usecases.UseCases)',
 'co/solsatra/cleanarch/feature/blockedMatchings/presentation/BlockedMatchingsViewModel.kt': 'nothing uses it (no screen of the project shows it; the blocked matchings list is served by fragments/main/myprofile/BlockedMatchingsFragment with viewmodels.InvitesViewModel), it is no screen, and it needs its missing use-cases (usecases.BlockedMatchingsUseCases)',
 'co/solsatra/cleanarch/feature/mutedUsers/presentation/MutedUsersViewModel.kt': 'nothing uses it (no screen of the project shows it; the muted users list is served by fragments/main/myprofile/MutedUsersFragment with viewmodels.MutedUsersViewModel), it is no screen, and it needs its missing use-cases (mutedusers.UseCases)',
 'co/solsatra/cleanarch/feature/mutedUsers/presentation/AppConfigCollector.kt': 'collects into the cleanarch MutedUsersViewModel, which is out (see there); nothing else uses it',
 'co/solsatra/cleanarch/feature/mutedUsers/presentation/UserCollector.kt': 'collects into the cleanarch MutedUsersViewModel, which is out (see there); nothing else uses it',
 'co/solsatra/cleanarch/feature/profileVisitors/presentation/ProfileVisitorsViewModel.kt': 'nothing uses it (no screen of the project shows it; the visitors tab is served by fragments/main/discover/ProfileVisitorsFragment), it is no screen, and it needs its missing use-cases (usecase.ProfileUseCases)',
 'co/solsatra/customview/BadgesView.kt': 'nothing uses it (no layout or code names it), it is a view, no screen, and it needs missing bindings (databinding.BadgesViewBinding, BadgeItemBinding) and helpers (dialog.DialogBuilder, util.DimensionConverter)',
 'co/solsatra/cleanarch/presentation/view/BadgesView.kt': 'nothing uses it (no layout or code names it), it is a view, no screen, and it needs missing bindings (databinding.ViewBadgesBinding, ItemBadgeBinding) and helpers (alertdialog.InfoDialogBuilder, browser.CustomTabsHelper, util.DimenConverter)',
 'co/solsatra/SearchBar.kt': 'nothing uses it, it is a view, no screen, and it needs a missing binding (G7.SearchBarBinding) and helper (S7.showKeyboard)',
 'co/solsatra/fragments/main/myprofile/BlockedUsersFragment.kt': "an extra copy of the blocked-users screen: blockedusers/BlockedUsersActivity lists and unblocks them and is what the profile tab's button opens",
 'co/solsatra/AbTestCollector.kt': 'written for another version of MainViewModel (calls members it does not have); nothing calls it',
 'co/solsatra/cleanarch/feature/tutorial/presentation/TutorialViewModel.kt': 'nothing uses it (the tutorial is the older TutorialActivity, which has no view model), and it needs AppRepository.getTutorialResources, which no code defines',
 'co/solsatra/cleanarch/feature/matchingDetail/presentation/MatchingDetailViewModel.kt': 'nothing calls it (its screen, the cleanarch MatchingDetailFragment, is not written; the running app opens a matching in match/ExtendedShowMatchActivity), it is no screen, and it needs more than small mends to compile (the use cases, repositories and models of priority boarding, templates, visitors, purchases and matching results its constructor and members name); its former piece MatchingDetailViewModel.2.kt is merged into it',
 'co/solsatra/cleanarch/feature/matchingDetail/presentation/MatchingLikesViewModel.kt': 'an extra copy of matching/detail/presentation/MatchingLikesViewModel, the one MatchingLikesFragment uses',
 'co/solsatra/cleanarch/feature/matchingDetail/presentation/MatchingVisitorsViewModel.kt': 'an extra copy of matching/detail/presentation/MatchingVisitorsViewModel, the one MatchingVisitorsFragment uses',
 'co/solsatra/cleanarch/feature/matchingJoinedUsers/presentation/JoinedUsersViewModel.kt': 'an extra copy of matching/joinedUsers/presentation/JoinedUsersViewModel, the one JoinedUsersFragment uses',
 'co/solsatra/cleanarch/feature/matching/detail/presentation/InvitedUsersViewModel.kt': 'nothing calls it, it is no screen, and it needs more than small mends to compile (its invited-users use cases and paging types are not written)',
 'co/solsatra/cleanarch/feature/nearbyMatchings/presentation/NearbyMatchingsViewModel.kt': 'nothing in the build calls it (the nearby tab, fragments/main/nearby/NearbyMatchingsFragment, has its own data path; its callers InstallAppUpdateDialog and SettingsMatchingSortingFragment are out), it is no screen, and it needs more than small mends to compile (R5.UseCases, GetFilterUseCase, Navigator, the in-app update manager, Braze content cards)',
 'co/solsatra/cleanarch/feature/nearbyMatchings/presentation/filter/FilterNearbyMatchingsViewModel.kt': 'nothing calls it (the nearby tab filters through matchfilter/), it is no screen, and it needs more than small mends to compile (R5.MatchingUseCases, MatchingFilterDefaults, the MatchingFilter and FilterType models)',
 'co/solsatra/cleanarch/feature/searchNearbyMatchings/presentation/SearchMatchingsViewModel.kt': 'nothing calls it (the search of the nearby tab is matchfilter/MatchingSearchFragment), it is no screen, and it needs more than small mends to compile (search.SearchUseCases, FilterDefaults, SortOptions, LikesRequest)',
 'co/solsatra/cleanarch/feature/searchNearbyMatchings/presentation/filter/FilterSearchMatchingsViewModel.kt': 'nothing calls it, it is no screen, and it needs more than small mends to compile (usecase.MatchingFilterUseCases, MatchingFilterDefaults, the MatchingFilter model)',
 'co/solsatra/cleanarch/feature/rateMatching/presentation/RateMatchingViewModel.kt': 'nothing calls it (a finished matching is rated in match/RatingMatchActivity), it is no screen, and it needs more than small mends to compile (p6.RateMatchingUseCases, JoinedUser, MatchingRepository.rate)',
 'co/solsatra/fragments/matching/AdapterRefreshCallback.kt': 'a private class nothing calls, no screen; it needs a fragments.matching.MatchingDetailFragment (recyclerAdapter) that no file holds',
 'co/solsatra/fragments/matching/ErrorDialogCallback.kt': 'a private class nothing calls, no screen; it needs a fragments.matching.MatchingDetailFragment that no file holds and dialogs.ReportFailedDialog',
 'co/solsatra/fragments/matching/ErrorHandlerCallback.kt': 'a private class nothing calls, no screen; it needs a fragments.matching.MatchingDetailFragment (handleError) that no file holds and dialogs.EndpointErrorDialog',
 'co/solsatra/fragments/matching/FunctionObserverWrapper.kt': 'a private class nothing calls, no screen; it belongs to the fragments.matching.MatchingDetailFragment that no file holds',
 'co/solsatra/fragments/matching/MatchingReportDialogCallback.kt': 'a private class nothing calls, no screen; it needs a fragments.matching.MatchingDetailFragment that no file holds, report.ReportDialog and dialogs.ReportSentDialog',
 'co/solsatra/utils/MatchingUserGridView.java': 'nothing uses it (no layout or code), it is no screen, and it needs m2.MatchingClickListener, m2.RefreshListener and z2.DimensionConverter, which no file holds',
 'co/solsatra/customview/UserGridView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs three bindings of the databinding package (ViewUserGridBinding, ItemUserGrid*Binding) and their layouts, which no file holds',
 'co/solsatra/customview/CategoriesView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.CategoriesViewBinding and its layout, which no file holds',
 'co/solsatra/customview/FilterAgeView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.FilterAgeViewBinding and model.AgeRange, which no file holds',
 'co/solsatra/customview/FilterDateView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.FilterDateBinding (another than co.solsatra.databinding.FilterDateBinding), which no file holds',
 'co/solsatra/customview/FilterTypeView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.FilterTypeBinding and filter.FilterOptions, which no file holds',
 'co/solsatra/customview/CheckBoxListItemView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.CheckBoxListItemViewBinding and its layout, which no file holds',
 'co/solsatra/cleanarch/presentation/view/FilterTypeView.kt': 'nothing uses it (no layout or code), it is no screen, and it needs databinding.ViewFilterTypeBinding and the MatchingFilter model, which no file holds',
 'co/solsatra/profile/EditProfilePicturesViewModel.kt': 'an older copy of cleanarch editProfilePictures EditProfilePicturesViewModel (the same state, events and calls over older use-case names, q2.PictureUseCases and o2.*); that one is built and EditProfilePicturesActivity and ChangeProfilePictureActivity host it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/MyProfileViewModel.kt': 'nothing uses it (the profile tab is fragments/main/myprofile/MyProfileFragment, which has no view model), and it needs badges.GetUnreadBadgesUseCase, which no code defines, and an injected MainApplication',
 'co/solsatra/cleanarch/feature/myProfile/presentation/AppConfigCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/BadgesStateCollector.kt': 'written for MyProfileViewModel, which is out of the build (a second UnreadBadgesCollector); nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/UnreadBadgesCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/UserStateCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/trust/presentation/TrustViewModel.kt': 'nothing uses it (no screen of the trust feature exists), and it needs AppRepository.getReviews, which no code defines',
 'co/solsatra/cleanarch/feature/templates/presentation/TemplatesViewModel.kt': 'nothing uses it (no template list screen exists; the create screen takes its template as an extra), and it needs more than small mends: its use-case bundle templateusecases.TemplatesUseCases and the query and paging types it reads are missing',
 'co/solsatra/cleanarch/feature/searchTemplates/presentation/SearchTemplatesViewModel.kt': 'nothing uses it (no template search screen exists), and it needs more than small mends: its use-case bundle templates.TemplatesUseCases (favorites, templates, search) and the paging types it reads are missing',
 'co/solsatra/fragments/UserSearchListFragment.kt': 'an abstract base that nothing extends (no subclass exists), so it is no screen itself; only InviteAllButtonVisibilityHandler, itself out, reads it; and it needs more than small mends: its c3.SearchListViewModel, k1.UsersAdapter, p1.FragmentUserSearchListBinding and z2.MatchingsSearchState are not written',
 'co/solsatra/invite/InviteAllButtonVisibilityHandler.kt': 'nothing creates it and it is no screen; it needs more than small mends: it reads fragments.UserSearchListFragment, which is out of the build, and overrides lifecycle callbacks under obfuscated names',
 'co/solsatra/share/Hilt_ShareDialog.java': "the injection base the share dialogs were written against; ShareDialog is abstract and no entry point, so it extends DialogFragment, and Hilt generates the bases of its two @AndroidEntryPoint subclasses",
 'co/solsatra/adapter/ConversationsHeaderListAdapter.java': 'nothing calls it (the chats tab lists conversations through fragments/main/chat/ConversationsAdapter) and it is no screen; it needs RecyclerContactsAdapter, itself out, and a picture grid that IconPictureGridView does not lay out',
 'co/solsatra/fragments/main/chats/ConversationsFragment.kt': 'a second generation of fragments/main/chat/ConversationsFragment, which serves the conversations in the chats tab; nothing starts it, and it needs more than small mends: its messages.MessagesViewModel, ConversationsAdapter, TabBadgesViewModel, ConversationsBinding, PremiumPlacement, report and remove dialogs and the messages destination are not written',
 'co/solsatra/cleanarch/feature/chats/presentation/ChatsViewModel.kt': 'no screen creates it (the chats tab is fragments/main/chats/ChatsFragment, which has no view model) and it needs more than small mends: its use cases (unread badges, favourite and known users), tabs.ChatsTab and a factory are not written',
 'co/solsatra/cleanarch/feature/conversations/presentation/ConversationsViewModel.kt': 'no screen creates it (the conversations list is fragments/main/chat/ConversationsFragment) and it needs more than small mends: usecases.ConversationUseCases, its result kinds and a factory are not written',
 'co/solsatra/cleanarch/feature/messaging/presentation/MessagesViewModel.kt': 'no screen creates it (chats open in messenger/MessengerActivity; its messages screen is not in the sources) and it needs more than small mends: messages.UseCases, the errors.* types and a factory for its Mode are not written',
 'co/solsatra/cleanarch/feature/messaging/presentation/AppConfigCollector.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/UserCollector.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/ConversationCollector.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/ClearMessagesLambda.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/DeleteMessageLambda.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/EmitEventLambda.kt': 'a piece of MessagesViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/messaging/presentation/dialog/ReportMessageDialog.kt': 'the report dialog of the messages screen, which is not in the sources (MessagesViewModel stays out); nothing shows it, and its base dialog.EditTextFullscreenDialog is out with its binding',
 'co/solsatra/cleanarch/feature/reportConversation/presentation/ReportConversationViewModel.kt': 'no screen creates it (conversations are reported through dialog/ConversationReportDialog) and its reportconversation.ReportConversationUseCases and factory are not written',
 'co/solsatra/cleanarch/feature/notifications/presentation/NotificationsViewModel.kt': 'no screen creates it (the notifications list is fragments/NotificationsFragment with viewmodels/NotificationViewModel) and it needs more than small mends: usecases.NotificationUseCases, the ui error types and a factory are not written',
 'co/solsatra/cleanarch/feature/advancedSettings/presentation/AdvancedSettingsViewModel.kt': 'no screen creates it (the advanced switches are settings/SettingsAdvancedActivity) and it needs more than small mends: its use cases, the ui error and top-bar types and a factory are not written',
 'co/solsatra/cleanarch/feature/settings/presentation/SettingsViewModel.kt': 'no screen creates it (the settings are settings/SettingsActivity) and its domain.SettingsUseCases and factory are not written',
 'co/solsatra/cleanarch/feature/settingsPushNotifications/presentation/SettingsPushNotificationsViewModel.kt': 'no screen creates it (the push switches are settings/SettingsPushNotificationsActivity) and its usecases.SettingsUseCases, ui error types and factory are not written',
 'co/solsatra/cleanarch/feature/premium/promotion/presentation/PremiumInfoViewModel.kt': 'no screen creates it (PremiumInfoDialog is not in the sources) and its b6.PremiumUseCases and factory are not written',
 'co/solsatra/cleanarch/feature/premium/promotion/presentation/PremiumPromotionViewModel.kt': 'no screen creates it (the promotion is premium/promo/PromoPremiumActivity) and its promotion use cases, billing helper and factory are not written',
 'co/solsatra/cleanarch/feature/premium/shop/presentation/PremiumViewModel.kt': 'no screen creates it (the premium packages are premium/fullscreen/FullscreenPremiumActivity) and it needs more than small mends: premiumdomain.PremiumUseCases, PremiumPackages, the ui message types and a factory are not written',
 'co/solsatra/cleanarch/feature/priorityBoarding/presentation/PriorityBoardingPurchaseViewModel.kt': 'no screen creates it (its purchase screen is not in the sources; the matching screen offers priority boarding through MatchingDetailViewModel) and its util.BillingClientUtil and factory are not written',
 'co/solsatra/cleanarch/feature/priorityBoarding/presentation/MatchingCollector.kt': 'a piece of PriorityBoardingPurchaseViewModel, which stays out; nothing else calls it',
 'co/solsatra/cleanarch/feature/priorityBoardingMatchings/presentation/PriorityBoardingMatchingsViewModel.kt': 'no screen creates it (its list screen is not in the sources) and its repositories, loading and analytics types under the F7/K3/O3/f7/w7 names and a factory are not written',
 'co/solsatra/settings/SettingsMatchingSortingFragment.kt': 'a second generation of settings/SettingsMatchSortingActivity, which serves the default sort; nothing navigates to it, and it needs more than small mends: BaseSettingsFragment, SettingsMatchingSortingBinding, sorting.MatchingSorting and a sort order in NearbyMatchingsViewModel are not written',
 'co/solsatra/cleanarch/feature/favoriteMatchings/presentation/FavoriteMatchingsViewModel.kt': 'an older copy of matching/my/favoriteMatchings/presentation/FavoriteMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds (usecases.FavoriteMatchingsUseCases and its sort settings)',
 'co/solsatra/cleanarch/feature/favoriteMatchings/presentation/filter/FilterFavoriteMatchingsViewModel.kt': 'an older copy of the filter view model in matching/my/favoriteMatchings; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/finishedMatchings/presentation/FinishedMatchingsViewModel.kt': 'an older copy of matching/my/finishedMatchings/presentation/FinishedMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/finishedMatchings/presentation/filter/FilterFinishedMatchingsViewModel.kt': 'an older copy of the filter view model in matching/my/finishedMatchings; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/joinedMatchings/presentation/JoinedMatchingsViewModel.kt': 'an older copy of matching/my/joinedMatchings/presentation/JoinedMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds (matchings.MatchingUseCases, query.UserQuery)',
 'co/solsatra/cleanarch/feature/matchingInvites/presentation/FilterInvitesViewModel.kt': 'an older copy of matching/my/matchingInvites/presentation/FilterInvitesViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/matchingRequests/presentation/MatchingRequestsViewModel.kt': 'an extra copy of matching/my/matchingRequests/presentation/MatchingRequestsViewModel.kt, which is built and serves the requests page',
}
another_vm = re.compile(r'co/solsatra/([A-Za-z]*Collector|[A-Za-z]*SyncAction|MainViewModelAddAndRefresh[A-Za-z]*|MainViewModelPremiumDelay|MainViewModelPurchaseSync[AB]|PurchaseRestorer)\.kt$')
reasons = {f: r for f, r in special.items() if f in lst}
reasons = {}
reasons.update((f, r) for f, r in special.items() if f in lst)
for f in lst:
    if f in special:
        reasons[f] = special[f]
    elif another_vm.match(f):
        reasons[f] = 'written for another version of MainViewModel (uses members it does not have); nothing calls it'
    elif re.search(r'/Hilt_[A-Za-z]+\.java$', f):
        reasons[f] = "Hilt's generated base, committed with renamed imports: Hilt generates the same class when its screen comes in, and that one is built"
    elif f.endswith(('LanguageAdapter.kt', 'PurchaseTypeAdapter.kt')):
        reasons[f] = 'its model (Language / PurchaseType) is not written yet; nothing in the build uses it'
groups = collections.OrderedDict()
for f in lst:
    if f in reasons: continue
    d = f.rsplit('/', 1)[0]
    groups.setdefault(d, []).append(f.rsplit('/', 1)[1])
out = ['## Out of the build', '',
 'The OUT-OF-BUILD list in `pom.xml` names the files of `src/main/java` not yet compiled. Each comes',
 'in with its part, joined to the running program (the start is in: the launcher, MainApplication,',
 'MainActivity, the welcome screen, SetupActivity and what they use).', '',
 'Left out for a reason of their own:', '']
for f, r in sorted(reasons.items()):
    out.append(f'- `{f}`: {r}.')
out += ['', "Not yet brought in (each folder's screens, adapters, dialogs and view models come in with the",
        'jobs that use them; until then the main graph shows `fragments.BlankFragment` in the tabs):', '']
for d, fs in groups.items():
    out.append(f'- `{d}/`: ' + ', '.join(fs))
text = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), '../README.md')).read()
i = text.index('## Out of the build')
open(os.path.join(os.path.dirname(os.path.abspath(__file__)), '../README.md'), 'w').write(text[:i] + '\n'.join(out) + '\n')
print(len(lst), 'files listed')
