#!/usr/bin/env python3
"""Rewrites the README's out-of-build section from the pom's OUT-OF-BUILD list."""
import os, re, subprocess, collections
lst = subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'oob.py'), 'list'], capture_output=True, text=True, cwd=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')).stdout.split()
special = {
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
 'co/solsatra/share/Hilt_ShareDialog.java': "the injection base the share dialogs were written against; ShareDialog is abstract and no entry point, so it extends DialogFragment, and Hilt generates the bases of its two @AndroidEntryPoint subclasses",
}
another_vm = re.compile(r'co/solsatra/([A-Za-z]*Collector|[A-Za-z]*SyncAction|MainViewModelAddAndRefresh[A-Za-z]*|MainViewModelPremiumDelay|MainViewModelPurchaseSync[AB]|PurchaseRestorer)\.kt$')
reasons = {}
reasons.update((f, r) for f, r in special.items() if f in lst)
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
