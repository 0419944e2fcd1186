#!/usr/bin/env python3
"""Rewrites the README's out-of-build section from the pom's OUT-OF-BUILD list."""
import os, re, subprocess, collections
lst = subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'oob.py'), 'list'], capture_output=True, text=True, cwd=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')).stdout.split()
special = {
 'co/solsatra/AbTestCollector.kt': 'written for another version of MainViewModel (calls members it does not have); nothing calls it',
 'co/solsatra/cleanarch/feature/tutorial/presentation/TutorialViewModel.kt': 'nothing uses it (the tutorial is the older TutorialActivity, which has no view model), and it needs AppRepository.getTutorialResources, which no code defines',
 'co/solsatra/share/Hilt_ShareDialog.java': "the injection base the share dialogs were written against; ShareDialog is abstract and no entry point, so it extends DialogFragment, and Hilt generates the bases of its two @AndroidEntryPoint subclasses",
 'co/solsatra/cleanarch/feature/favoriteMatchings/presentation/FavoriteMatchingsViewModel.kt': 'an older copy of matching/my/favoriteMatchings/presentation/FavoriteMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds (usecases.FavoriteMatchingsUseCases and its sort settings)',
 'co/solsatra/cleanarch/feature/favoriteMatchings/presentation/filter/FilterFavoriteMatchingsViewModel.kt': 'an older copy of the filter view model in matching/my/favoriteMatchings; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/finishedMatchings/presentation/FinishedMatchingsViewModel.kt': 'an older copy of matching/my/finishedMatchings/presentation/FinishedMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/finishedMatchings/presentation/filter/FilterFinishedMatchingsViewModel.kt': 'an older copy of the filter view model in matching/my/finishedMatchings; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/joinedMatchings/presentation/JoinedMatchingsViewModel.kt': 'an older copy of matching/my/joinedMatchings/presentation/JoinedMatchingsViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds (matchings.MatchingUseCases, query.UserQuery)',
 'co/solsatra/cleanarch/feature/matchingInvites/presentation/FilterInvitesViewModel.kt': 'an older copy of matching/my/matchingInvites/presentation/FilterInvitesViewModel.kt; nothing calls it, it is no screen, and it needs use cases no file holds',
 'co/solsatra/cleanarch/feature/matchingRequests/presentation/MatchingRequestsViewModel.kt': 'an extra copy of matching/my/matchingRequests/presentation/MatchingRequestsViewModel.kt, which is built and serves the requests page',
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
reasons.update({f: r for f, r in special.items() if f in lst})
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
