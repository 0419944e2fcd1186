/*
 * Feeds a two-section header list of phone contacts. Section 0 holds the random contacts and
 * section 1 the full contact list, and each section has a header whose title comes from string
 * resources. Callers fill the two lists through the add methods, and adding to the full list also
 * rebuilds the letter index that getSections and getPositionForSection serve for fast scrolling.
 * The header of the full list carries a select-all box whose state lives in mSelectedAll and is
 * passed to the SelectAllListener when the user toggles it. Row and header views are reused
 * through holders stored in their tags, and the Context must be an Activity because inflation
 * casts it.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import co.solsatra.R;
import co.solsatra.endpoint.objects.MobileContact;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.listener.SelectAllListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class InviteContactsHeaderListAdapter extends SectionAdapter implements SectionIndexer {

    private static final String TAG = InviteContactsHeaderListAdapter.class.getSimpleName();

    /**
     * Section indices used by numberOfRows, getRowItem and both header methods; numberOfSections
     * returns 2 to match them.
     */
    public static final int SECTION_RANDOME_CONTACTS = 0;
    public static final int SECTION_CONTACTS = 1;

    /**
     * Row type 2 is valid only because getRowViewTypeCount returns 3, which allows types 0 to 2.
     */
    public static final int ROW_TYPE_CONTACTS = 2;

    /**
     * Cast to Activity whenever a view is inflated, so passing any other Context fails at the
     * first getView.
     */
    Context mContext;
    ArrayList<MobileContact> mRandomeMobileContacts;
    ArrayList<MobileContact> mMobileContacts;

    /**
     * Maps a letter to a row index inside mMobileContacts and stays null until the first
     * addMobileContacts.
     */
    HashMap<String, Integer> mMapIndex;
    /**
     * Sorted keys of mMapIndex, returned as the scroll sections.
     */
    String[] mSections;

    SelectAllListener mSelectAllListener;
    /**
     * Shared by the header binding and the select-all listener, so a header view that is reused
     * shows the last state.
     */
    boolean mSelectedAll;

    public InviteContactsHeaderListAdapter(Context context){
        mContext = context;
        mRandomeMobileContacts = new ArrayList<>();
        mMobileContacts = new ArrayList<>();
    }

    /**
     * Does not rebuild the index, because the index covers only the full contact list.
     */
    public void addRandomeMobileContacts(List<MobileContact> mobileContacts){
        mRandomeMobileContacts.addAll(mobileContacts);
    }

    public void clearRandomeMobileContacts(){
        mRandomeMobileContacts.clear();
    }

    /**
     * Returns the live list, so changes made through it change the rows the adapter shows.
     */
    public List<MobileContact> getAllRandomeMobileContacts() {
        return mRandomeMobileContacts;
    }


    /**
     * The index is rebuilt over the whole list after each append, so it always covers every row
     * added so far.
     */
    public void addMobileContacts(List<MobileContact> mobileContacts){
        mMobileContacts.addAll(mobileContacts);
        initSectionIndexer();
    }

    /**
     * Leaves mMapIndex and mSections as they were until the next addMobileContacts.
     */
    public void clearMobileContacts(){
        mMobileContacts.clear();
    }

    public List<MobileContact> getAllmMobileContacts() {
        return mMobileContacts;
    }

    @Override
    public int numberOfSections() {
        return 2;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section){
            case SECTION_RANDOME_CONTACTS:
                return mRandomeMobileContacts.size();
            case SECTION_CONTACTS:
                return mMobileContacts.size();
            default:
                return 0;
        }
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section){
            case SECTION_RANDOME_CONTACTS:
                try{
                    return mRandomeMobileContacts.get(row);
                }catch (Exception e){
                    return null;
                }
            case SECTION_CONTACTS:
                try{
                    return mMobileContacts.get(row);
                }catch (Exception e){
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        switch (section){
            case SECTION_RANDOME_CONTACTS:
            case SECTION_CONTACTS:
                return ROW_TYPE_CONTACTS;
            default:
                return 0;
        }
    }

    @Override
    public int getRowViewTypeCount() {
        return 3;
    }

    /**
     * Headers use type 1, which fits the header type count of 2.
     */
    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }

    public String getSectionHeaderString(int section){
        switch (section){
            case SECTION_RANDOME_CONTACTS:
                return mContext.getResources().getString(R.string.invitecontacts_random_contacts_title);
            case SECTION_CONTACTS:
                return mContext.getResources().getString(R.string.invitecontacts_all_contacts_title);
            default:
                return null;
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder header;
        // The tag check rejects reused views that were inflated for rows, which hold a Holder
        // instead.
        if(convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_invite_contacts_header, parent, false);
            header = new HeaderHolder();
            header.headerName = convertView.findViewById(R.id.header_text);
            header.selectAll = convertView.findViewById(R.id.select_all);
            convertView.setTag(header);
        }else{
            header = (HeaderHolder) convertView.getTag();
        }
        header.headerName.setText(getSectionHeaderString(section));
        // The random section and any unknown section hide the box with INVISIBLE, which keeps its
        // space in the header layout.
        switch (section){
            case SECTION_RANDOME_CONTACTS:
            default:
                header.selectAll.setVisibility(View.INVISIBLE);
                break;
            case SECTION_CONTACTS:
                header.selectAll.setVisibility(View.VISIBLE);
                // The previous listener on a recycled view is cleared before the box is set, so
                // it does not see this change.
                header.selectAll.setOnCheckedChangeListener(null);
                header.selectAll.setChecked(mSelectedAll);
                header.selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stored so that the next binding of this header, including on a reused
                        // view, restores the same state.
                        mSelectedAll = isChecked;
                        if(mSelectAllListener != null){
                            mSelectAllListener.onSelectALl(isChecked);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    private int getLayoutRes(int viewType){
        switch (viewType){
            case ROW_TYPE_CONTACTS:
                return R.layout.listview_invite_contacts_row;
            default:
                return R.layout.listview_default;
        }
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        Holder holder;
        // Reused views are only accepted if their tag is a Holder, so a header view is never bound
        // as a row.
        int type = getRowItemViewType(section, row);
        if(convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            holder.contactName = convertView.findViewById(R.id.contact_name);
            holder.contactNumber = convertView.findViewById(R.id.contact_number);
            holder.userInviteCheckBox = convertView.findViewById(R.id.user_invite_check_box);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        switch (type){
            case ROW_TYPE_CONTACTS:
                final MobileContact mobileContact = (MobileContact) getRowItem(section, row);
                // The name is blanked first so that a reused row with a null item does not keep
                // the previous contact's name.
                holder.contactName.setText("");
                if(mobileContact != null){
                    holder.contactName.setText(mobileContact.getName());
                    holder.contactNumber.setText(mobileContact.getPhone());
                    // The box only mirrors the contact's selected flag; no listener is attached to
                    // it here.
                    holder.userInviteCheckBox.setChecked(mobileContact.isSelected());
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * This throws if called before any addMobileContacts, because both fields are still null. The
     * rows of the contacts section follow both section headers and the random section.
     */
    @Override
    public int getPositionForSection(int section) {
        // For example, with 3 random contacts and "B" mapped to index 5 of the full list, the
        // position is 5 + 3 + 2 = 10.
        return mMapIndex.get(mSections[section]) + numberOfRows(SECTION_RANDOME_CONTACTS) + 2;
    }

    static class HeaderHolder {
        TextView headerName;
        AppCompatCheckBox selectAll;
    }

    static class Holder {
        TextView contactName;
        TextView contactNumber;
        AppCompatCheckBox userInviteCheckBox;
    }

    public SelectAllListener getmSelectAllListener() {
        return mSelectAllListener;
    }

    public void setmSelectAllListener(SelectAllListener mSelectAllListener) {
        this.mSelectAllListener = mSelectAllListener;
    }

    public boolean ismSelectedAll() {
        return mSelectedAll;
    }

    public void setmSelectedAll(boolean mSelectedAll) {
        this.mSelectedAll = mSelectedAll;
        this.notifyDataSetChanged();
    }

    // Maps each upper-cased first letter of the contact names to its last row position
    private void initSectionIndexer(){
        // "#" is seeded at 0, so the index always has an entry for the top of the list, even when
        // every name is empty.
        mMapIndex = new LinkedHashMap<String, Integer>();
        mMapIndex.put("#",0);
        for (int i = 0; i < mMobileContacts.size(); i++) {
            String name = mMobileContacts.get(i).getName();
            // Empty names add no letter; a null name would throw on isEmpty.
            if (name.isEmpty()) {
                continue;
            }
            String ch = name.substring(0, 1);
            // Locale.US keeps the upper-casing the same whatever the device locale is.
            ch = ch.toUpperCase(Locale.US);
            // Later contacts overwrite earlier ones with the same letter: names "Ann", "Bob",
            // "Ben" give A to 0 and B to 2.
            mMapIndex.put(ch, i);
        }
        Set<String> mLinkedHashMapKeys = mMapIndex.keySet();

        ArrayList mapKeyList = new ArrayList(mLinkedHashMapKeys);
        // Natural String order puts "#" before the letters, because its character code is lower.
        Collections.sort(mapKeyList);
        mSections = new String[mapKeyList.size()];
        mapKeyList.toArray(mSections);
    }
}
