/*
 * Carries the explore screen's user filter: a gender choice, an age range, a sort key and a tag
 * set, all given to the constructor and each replaceable through its setter.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

public class UserExploreFilter implements Serializable {

    /**
     * The "all" value stands alongside the two genders, so callers pass a single string instead of
     * a nullable choice.
     */
    public static final String GENDER_FILTER_MALE = "male";
    public static final String GENDER_FILTER_FEMALE = "female";
    public static final String GENDER_FILTER_ALL = "all";

    /**
     * Sort keys as plain strings; SORT_BY_AZ maps to "name", not to a literal "az".
     */
    public static final String SORT_BY_RANDOM = "random";
    public static final String SORT_BY_LATEST = "latest";
    public static final String SORT_BY_ONLINE = "online";
    public static final String SORT_BY_AGE = "age";
    public static final String SORT_BY_DISTANCE = "distance";
    public static final String SORT_BY_AZ = "name";

    String genderFilter;
    int ageFilterMin;
    int ageFilterMax;
    String sortBy;
    Tags tagsFilter;

    /**
     * Stores the arguments as given, with no check that ageFilterMin is at most ageFilterMax or
     * that the strings match the constants above. tagsFilter is kept by reference, so later
     * changes to that Tags object show through this filter.
     */
    public UserExploreFilter(String genderFilter, int ageFilterMin, int ageFilterMax, String sortBy, Tags tagsFilter) {
        this.genderFilter = genderFilter;
        this.ageFilterMin = ageFilterMin;
        this.ageFilterMax = ageFilterMax;
        this.sortBy = sortBy;
        this.tagsFilter = tagsFilter;
    }

    public String getGenderFilter() {
        return genderFilter;
    }

    public void setGenderFilter(String genderFilter) {
        this.genderFilter = genderFilter;
    }

    public int getAgeFilterMin() {
        return ageFilterMin;
    }

    public void setAgeFilterMin(int ageFilterMin) {
        this.ageFilterMin = ageFilterMin;
    }

    public int getAgeFilterMax() {
        return ageFilterMax;
    }

    public void setAgeFilterMax(int ageFilterMax) {
        this.ageFilterMax = ageFilterMax;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public Tags getTagsFilter() {
        return tagsFilter;
    }

    public void setTagsFilter(Tags tagsFilter) {
        this.tagsFilter = tagsFilter;
    }
}
