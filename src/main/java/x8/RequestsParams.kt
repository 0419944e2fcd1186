package x8

/** How the list of matching requests is loaded; none means the next page. */
interface RequestsParams
