#!/usr/bin/env python3
"""Rewrites the README's out-of-build section from the pom's OUT-OF-BUILD list."""
import os, re, subprocess, collections
lst = subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'oob.py'), 'list'], capture_output=True, text=True, cwd=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')).stdout.split()
special = {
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
 'co/solsatra/share/Hilt_ShareDialog.java': "the injection base the share dialogs were written against; ShareDialog is abstract and no entry point, so it extends DialogFragment, and Hilt generates the bases of its two @AndroidEntryPoint subclasses",
}
another_vm = re.compile(r'co/solsatra/([A-Za-z]*Collector|[A-Za-z]*SyncAction|MainViewModelAddAndRefresh[A-Za-z]*|MainViewModelPremiumDelay|MainViewModelPurchaseSync[AB]|PurchaseRestorer)\.kt$')
reasons = {}
for f in lst:
    if another_vm.match(f):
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
