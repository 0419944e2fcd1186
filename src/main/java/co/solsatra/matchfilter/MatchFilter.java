/*
 * Mutable value object holding the filter's categories, age range, type, date timestamp and
 * hide-full flag. It defaults to all five categories, ages 18 to 80, type all, timestamp 0 and
 * hide-full off. Setters store exactly what they are given, and the category list is handed out
 * live, so the dialogs edit it in place and then pass the whole object to the view model. Because
 * both it and AgeRange are Serializable, the all-filters dialog can deep-copy it before editing.
 */
package co.solsatra.matchfilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MatchFilter implements Serializable {
    public static final boolean HIDE_FULL_DEFAULT_VALUE=false;
    public static final long TIMESTAMP_DEFAULT_VALUE=0;
    public static final MatchFilter.Category CATEGORIES_DEFAULT_VALUE[]={Category.outdoor, Category.food_drink, Category.culture, Category.virtual, Category.other};
    public static final Type TYPE_DEFAULT_VALUE = Type.all;

    /**
     * Builds a fresh list of enum names in declaration order, giving [outdoor, food_drink,
     * culture, virtual, other]. Callers may change it without touching the constant array.
     */
    public static List<String> getCategoriesDefaultStringList() {
        List<String> defaultCategories = new ArrayList<>();

        for (Category category: CATEGORIES_DEFAULT_VALUE) {
            defaultCategories.add(category.name());
        }

        return defaultCategories;
    }

    public enum Category {
        outdoor,
        food_drink,
        culture,
        virtual,
        other
    }
    public enum Type {
        all,
        my_gender,
        weekly,
    }

    /**
     * Wrapped in an ArrayList because Arrays.asList is fixed-size, and addCategory or
     * removeCategory would throw on it.
     */
    private List<Category> mCategories = new ArrayList<>(Arrays.asList(CATEGORIES_DEFAULT_VALUE));
    private AgeRange mAgeRange = new AgeRange(18,80);
    private Type mType = TYPE_DEFAULT_VALUE;
    private long mTimestamp = TIMESTAMP_DEFAULT_VALUE;
    private boolean mHideFull = HIDE_FULL_DEFAULT_VALUE;

    public List<Category> getCategories() {
        return mCategories;
    }
    /**
     * Names keep the order of mCategories and match the enum constants exactly, e.g. food_drink.
     */
    public List<String> getCategoriesStringList() {
        return mCategories.stream()
                .map(category -> category.name())
                .collect(Collectors.toList());
    }
    public void setCategories(List<Category> categories) {
        // Stores the caller's list itself, not a copy. Later add or remove calls change that same
        // list, so it must be modifiable.
        mCategories = categories;
    }
    /**
     * There is no duplicate check; the dialog calls contains before adding.
     */
    public void addCategory(Category category) {
        mCategories.add(category);
    }
    public void removeCategory(Category category) {
        // Removes only the first match and does nothing if the category is absent.
        mCategories.remove(category);
    }

    public AgeRange getAgeRange() {
        return mAgeRange;
    }
    public void setAgeRange(AgeRange ageRange) {
        mAgeRange = ageRange;
    }

    public Type getType() {
        return mType;
    }
    public void setType(Type type) {
        mType = type;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public boolean isHideFull() {
        return mHideFull;
    }
    public void setHideFull(boolean hideFull) {
        mHideFull = hideFull;
    }
}
