/*
 * Lets the user choose profile tags, which arrive and leave as a JSON string under the "tagsList"
 * extra. Two tabs share one list adapter: the find tab shows search results from TagService, the
 * your tab shows the chosen tags, and each tab switch refills the adapter from searchResults or
 * selectedTags. Server tags and tags from the intent are separate objects, so selection is matched
 * by id when results arrive, when rows are toggled and when a removal animation ends. A row click
 * sets hasChanges, which reveals the done button and makes back navigation ask before leaving.
 */
package co.solsatra.profile;

import adapters.Outcome;

import co.solsatra.dialog.ToManyTagsChoosedErrorDialog;
import co.solsatra.dialog.UnsavedChangesDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Tag;
import co.solsatra.fragments.BlankFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import formatting.StringFormatter;
import services.TagService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseProfileTagActivity extends ProfileBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout emptyLayout;
    private Button doneButton;
    private ListView listView;

    /**
     * The one adapter behind listView; its contents are replaced on every tab change, search reply
     * or cleared search field.
     */
    private Outcome tagAdapter;
    private TagPagerAdapter pagerAdapter;

    private TextInputLayout searchLayout;
    /**
     * Full list from the empty-keyword load in loadAllTags; keyword searches do not overwrite it,
     * so clearing the search field restores it.
     */
    private List searchResults;
    /**
     * The current choice and what onDoneClicked serialises; entries are compared by id, not by
     * object identity.
     */
    private List selectedTags;

    /**
     * 0 is the find tab and 1 the your tab; click handling and network callbacks read it to decide
     * what to show.
     */
    private int currentTab;
    /**
     * Set on a row click and never reset in this class, so once true the done button stays visible
     * and back asks for confirmation.
     */
    private boolean hasChanges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_profile_tag);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.android__SET_TAGS));
            getSupportActionBar().setElevation(0);
        }

        searchLayout = findViewById(R.id.searchLayout);

        String tagsStr = getIntent().getStringExtra("tagsList");

        // Must be assigned before the pager adapter is attached, because getPageTitle reads
        // selectedTags.size() when setupWithViewPager builds the tabs.
        selectedTags = Tag.Companion.getTagsFromPutExtra(tagsStr);
        // Incoming tags are the existing choice, so their flags are set before any row shows them.
        markAllSelected(selectedTags);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        emptyLayout = findViewById(R.id.emptyLayout);
        doneButton = findViewById(R.id.doneButton);

        listView = findViewById(R.id.contentLV);

        tagAdapter = new Outcome(
                this,
                new ArrayList()
        );

        listView.setAdapter(tagAdapter);

        pagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Called when the tab is selected
                int position = tab.getPosition();
                // Stored first because updateEmptyView and the network callbacks read currentTab.
                currentTab = position;
                invalidateOptionsMenu();
                viewPager.setCurrentItem(position);
                tagAdapter.clear();
                // Find tab: show the cached full list, or nothing if loadAllTags has not replied
                // yet, and show the search field.
                if (position == 0) { // find
                    if (searchResults != null) {
                        tagAdapter.clear();
                        tagAdapter.addAll(searchResults);
                    }

                    searchLayout.setVisibility(View.VISIBLE);
                }
                // The your tab lists selectedTags itself, so removals there edit the same list
                // that is returned.
                if (position == 1) { // your tag
                    searchLayout.setVisibility(View.GONE);
                    if (selectedTags != null) {
                        tagAdapter.clear();
                        tagAdapter.addAll(selectedTags);
                    }
                }

                // Runs after currentTab is updated, since the empty placeholder depends on it.
                updateEmptyView();
                tagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Called when a tab is unselected
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Called when a tab is reselected
            }
        });

        // Search listeners are wired only when the layout holds an edit text.
        if (searchLayout.getEditText() != null) {
            searchLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return onSearchEditorAction(v, actionId, event);
                }
            });

            searchLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each non-empty change sends a new request; an empty field restores the
                    // cached full list without a request.
                    String keyword = String.valueOf(s);
                    if (!keyword.isEmpty()) {
                        searchTags(keyword);
                    } else {
                        tagAdapter.clear();

                        if (searchResults != null) {
                            tagAdapter.addAll(searchResults);
                        }

                        tagAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, final View view, final int position, long id) {
                onTagItemClick(parent, view, position, id);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked(view);
            }
        });

        // Open on the your tab when tags were passed in, otherwise on find.
        if (!selectedTags.isEmpty()) {
            currentTab = 1;
            viewPager.setCurrentItem(1);
            if (selectedTags != null) {
                tagAdapter.clear();
                tagAdapter.addAll(selectedTags);
            }

            tagAdapter.notifyDataSetChanged();
        } else {
            currentTab = 0;
            viewPager.setCurrentItem(0);
        }

        invalidateOptionsMenu();

        // The first load uses an empty keyword; its reply fills searchResults and, if find is
        // still showing, the list.
        loadAllTags();
    }

    /**
     * Null does nothing; each element must be a Tag or the cast throws.
     */
    public void markAllSelected(List tags) {
        if (tags != null) {
            for (Object o : tags) {
                Tag tag = (Tag) o;
                tag.setSelected(true);
            }
        }
    }

    @Override
    public boolean onNavigateBack() {
        // With no changes it finishes at once; otherwise the dialog's callback finishes, and
        // finishing without setResult leaves the caller with RESULT_CANCELED.
        if (hasChanges) {
            new UnsavedChangesDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onExitConfirmed(dialog, which);
                }
            }).create().show();
        } else {
            finish();
        }

        return true;
    }

    /**
     * Each page is a BlankFragment that only supplies a tab; the rows live in the activity's own
     * listView.
     */
    public class TagPagerAdapter extends FragmentPagerAdapter {
        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return BlankFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) { // android::FIND
                return getResources().getString(R.string.android__FIND);
            } else if (position == 1) { // android::YOUR
                // The your title embeds the count, e.g. with 3 chosen tags the format string
                // receives 3.
                return StringFormatter.instance.format(getResources().getString(R.string.android__YOUR),
                        selectedTags.size());
            }
            return "";
        }
    }

    public void updateEmptyView() {
        try {
            // The placeholder shows only on the your tab with zero tags; on find it is always
            // hidden.
            if (selectedTags != null && selectedTags.isEmpty() && currentTab == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void updateDoneButton() {
        Animation slideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        Animation slideOutDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);

        if (hasChanges) {
            // Animations run only when visibility actually changes, so repeated calls do not
            // replay them.
            if (doneButton.getVisibility() != View.VISIBLE) {
                doneButton.startAnimation(slideInUp);
                doneButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (doneButton.getVisibility() != View.GONE) {
                doneButton.startAnimation(slideOutDown);
                doneButton.setVisibility(View.GONE);
            }
        }
    }

    public void updateTabTitle(int position, List tags) {
        if (tabLayout == null) {
            return;
        }
        // Only the title text changes; getTabAt returns null for an index with no tab, and that
        // case is skipped.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(StringFormatter.instance.format(getResources().getString(R.string.android__YOUR),
                    tags.size()));
        }
    }

    public void addSelectedTag(Tag tag) {
        // Duplicates by id are skipped, e.g. adding a second tag with id 7 leaves one entry with
        // that id.
        if (!containsTag(selectedTags, tag)) {
            selectedTags.add(tag);
        }
    }

    /***
     * <<<Events>>>
     */

    private void onTagItemClick(AdapterView parent, final View view, final int position, long id) {
        Tag tag = (Tag) tagAdapter.getItem(position);
        if (tag != null) {
            // Any click on a row counts as a change, even one that ends in the limit dialog.
            hasChanges = true;
            updateDoneButton();
            if (currentTab == 0) { // search tab clicked
                if (tag.getId() > 0) { // not new

                    if (tag.getSelected()) { // selected tag then unselect
                        tag.setSelected(false);
                        removeTag(selectedTags, tag);
                    } else {
                        // With 19 chosen the tag is added to make 20; with 20 the error dialog
                        // shows and nothing is added.
                        if (selectedTags.size() < 20) {
                            tag.setSelected(true);
                            addSelectedTag(tag);
                        } else {
                            new ToManyTagsChoosedErrorDialog(ChooseProfileTagActivity.this).create().show();
                        }
                    }
                    // Redraw the row flags and refresh the count in the your tab title.
                    tagAdapter.notifyDataSetChanged();
                    updateTabTitle(1, selectedTags);
                } else {
                    // Created by name; the callback marks the row with that name selected.
                    addTagByName(tag.getName());
                }
            } else {
                // On the your tab a click removes the row: it slides out over 300 ms and
                // TagRemovalAnimationListener edits the lists when it ends.
                Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
                animation.setDuration(300);
                view.startAnimation(animation);

                animation.setAnimationListener(new TagRemovalAnimationListener(this, tag));

            }
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is consumed; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            searchLayout.clearFocus();
            hideKeyboard();
            return true;
        }
        return false;
    }

    private void onDoneClicked(View view) {
        Intent data = new Intent();
        Gson gson = new Gson();
        // Same key and JSON form that onCreate reads from the incoming intent.
        data.putExtra("tagsList", gson.toJson(selectedTags));

        setResult(RESULT_OK, data);

        finish();
    }

    /***
     * <<<common functions>>>
     */

    // Accessors used by TagRemovalAnimationListener
    static List getSearchResults(ChooseProfileTagActivity activity) {
        return activity.searchResults;
    }

    static List getSelectedTags(ChooseProfileTagActivity activity) {
        return activity.selectedTags;
    }

    static Outcome getTagAdapter(ChooseProfileTagActivity activity) {
        return activity.tagAdapter;
    }

    static void deselectTagIn(ChooseProfileTagActivity activity, List tags, Tag tag) {
        activity.deselectTag(tags, tag);
    }

    static void removeTagFrom(ChooseProfileTagActivity activity, List tags, Tag tag) {
        activity.removeTag(tags, tag);
    }

    /**
     * Matches by id; any exception, such as a non-Tag element, is sent to Crashlytics and treated
     * as not found.
     */
    private boolean containsTag(List tags, Tag tag) {
        try {
            for (Object object : tags) {
                Tag tagThis = (Tag) object;
                if (tagThis.getId() == tag.getId()) {
                    return true;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Removes only the first element with the tag's id; a missing id leaves the list unchanged,
     * and exceptions are recorded instead of thrown.
     */
    private void removeTag(List tags, Tag tag) {
        try {
            int pos = 0;
            boolean removePass = false;
            for (Object tagObj : tags) {
                Tag tempTag = (Tag) tagObj;
                if (tempTag.getId() == tag.getId()) {
                    pos = tags.indexOf(tempTag);
                    removePass = true;
                    break;
                }
            }
            if (removePass) {
                tags.remove(pos);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clears the flag on the first element with a matching id and redraws; the element stays in
     * the list.
     */
    private void deselectTag(List tags, Tag tag) {
        try {
            for (Object o : tags) {
                Tag tempTag = (Tag) o;
                if (tempTag.getId() == tag.getId()) {
                    tempTag.setSelected(false);
                    break;
                }
            }
            tagAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Language of the device's default locale, e.g. "en", sent with every TagService call.
     */
    private String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search layout's window token, the window where the search keyboard was opened.
        imm.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);
    }

    /***
     * <<<network part>>>
     */

    private void loadAllTags() {
        // Empty keyword asks for the full list; each returned tag whose id is in selectedTags is
        // flagged on the UI thread before display.
        TagService.instance.searchTags(
                ChooseProfileTagActivity.this,
                "",
                getLanguageCode(),
                tagsResponse -> {
                    runOnUiThread(() -> {
                        List tags = tagsResponse;
                        for (Object o : tags) {
                            Tag tag = (Tag) o;
                            if (isTagInList(selectedTags, tag)){
                                tag.setSelected(true);
                            }
                        }
                        // Cached even while the your tab is showing, so a later switch to find has
                        // data.
                        searchResults = tags;
                        if (currentTab == 0) { // find
                            tagAdapter.clear();
                            tagAdapter.addAll(tags);
                            tagAdapter.notifyDataSetChanged();
                        }
                    });
                    return null;
                },
                error -> {
                    new StringBuilder().append("GetTagsTask error: ").append(error.getMessage());
                    return null;
                }
        );
    }

    private boolean isTagInList(List searchResults, Tag selectedTag) {
        try {
            for (Object o : searchResults) {
                Tag tag = (Tag) o;
                if (tag.getId() == selectedTag.getId()) {
                    return true;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Keyword results replace the rows only while find is showing and are not cached into
     * searchResults.
     */
    private void searchTags(String s) {
        TagService.instance.searchTags(
                ChooseProfileTagActivity.this,
                s,
                getLanguageCode(),
                list -> {
                    // Flags are set on the callback's own thread, before showTags is posted.
                    for (Object o : list) {
                        Tag tag = (Tag) o;
                        if (isTagInList(selectedTags, tag)) {
                            tag.setSelected(true);
                        }
                    }
                    if (currentTab == 0) { // find
                        runOnUiThread(() -> showTags(list));
                    }
                    return null;
                },
                error -> {
                    new StringBuilder().append("EndpointError: ").append(error.getMessage());
                    return null;
                }
        );
    }

    private void showTags(List list) {
        tagAdapter.clear();
        tagAdapter.addAll(list);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Used for rows whose id is not positive; the reply tag is flagged and added to selectedTags
     * by id.
     */
    private void addTagByName(final String tagName) {
        TagService.instance.addTag(
                ChooseProfileTagActivity.this,
                tagName,
                getLanguageCode(),
                tag -> {
                    tag.setSelected(true);
                    // Runs before the posted UI work, so the title count set there already
                    // includes the new tag.
                    addSelectedTag(tag);
                    runOnUiThread(() -> {
                        // The row is found again by name, since a search or tab change before
                        // the reply arrives can shift or replace the list.
                        for (int i = 0; i < tagAdapter.getCount(); i++) {
                            Tag row = (Tag) tagAdapter.getItem(i);
                            if (row != null && tagName.equals(row.getName())) {
                                row.setSelected(true);
                                break;
                            }
                        }
                        tagAdapter.notifyDataSetChanged();
                        updateTabTitle(1, selectedTags);
                    });
                    return null;
                },
                error -> {
                    new StringBuilder().append("SearchTagTask error: ").append(error.getMessage());
                    return null;
                }
        );
    }

    /**
     * Ignores which and finishes without setting a result.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }
}
