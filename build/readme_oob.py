#!/usr/bin/env python3
"""Rewrites the README's out-of-build section from the pom's OUT-OF-BUILD list."""
import os, re, subprocess, collections
lst = subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'oob.py'), 'list'], capture_output=True, text=True, cwd=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')).stdout.split()
special = {
 'co/solsatra/AbTestCollector.kt': 'written for another version of MainViewModel (calls members it does not have); nothing calls it',
 'co/solsatra/cleanarch/feature/tutorial/presentation/TutorialViewModel.kt': 'nothing uses it (the tutorial is the older TutorialActivity, which has no view model), and it needs AppRepository.getTutorialResources, which no code defines',
 'co/solsatra/profile/EditProfilePicturesViewModel.kt': 'an older copy of cleanarch editProfilePictures EditProfilePicturesViewModel (the same state, events and calls over older use-case names, q2.PictureUseCases and o2.*); that one is built and EditProfilePicturesActivity and ChangeProfilePictureActivity host it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/MyProfileViewModel.kt': 'nothing uses it (the profile tab is fragments/main/myprofile/MyProfileFragment, which has no view model), and it needs badges.GetUnreadBadgesUseCase, which no code defines, and an injected MainApplication',
 'co/solsatra/cleanarch/feature/myProfile/presentation/AppConfigCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/BadgesStateCollector.kt': 'written for MyProfileViewModel, which is out of the build (a second UnreadBadgesCollector); nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/UnreadBadgesCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/myProfile/presentation/UserStateCollector.kt': 'written for MyProfileViewModel, which is out of the build; nothing else calls it',
 'co/solsatra/cleanarch/feature/trust/presentation/TrustViewModel.kt': 'nothing uses it (no screen of the trust feature exists), and it needs AppRepository.getReviews, which no code defines',
 'co/solsatra/cleanarch/feature/templates/presentation/TemplatesViewModel.kt': 'nothing uses it (no template list screen exists; the create screen takes its template as an extra), and it needs more than small mends: its use-case bundle templateusecases.TemplatesUseCases and the query and paging types it reads are missing',
 'co/solsatra/cleanarch/feature/searchTemplates/presentation/SearchTemplatesViewModel.kt': 'nothing uses it (no template search screen exists), and it needs more than small mends: its use-case bundle templates.TemplatesUseCases (favorites, templates, search) and the paging types it reads are missing',
 'co/solsatra/invite/InviteAllButtonVisibilityHandler.kt': 'nothing creates it and it is no screen; it needs more than small mends: it reads fragments.UserSearchListFragment, which is out of the build, and overrides lifecycle callbacks under obfuscated names',
 'co/solsatra/share/Hilt_ShareDialog.java': "the injection base the share dialogs were written against; ShareDialog is abstract and no entry point, so it extends DialogFragment, and Hilt generates the bases of its two @AndroidEntryPoint subclasses",
}
another_vm = re.compile(r'co/solsatra/([A-Za-z]*Collector|[A-Za-z]*SyncAction|MainViewModelAddAndRefresh[A-Za-z]*|MainViewModelPremiumDelay|MainViewModelPurchaseSync[AB]|PurchaseRestorer)\.kt$')
reasons = {f: r for f, r in special.items() if f in lst}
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
