/*
 * Stand-in for the OKI OSID 1.0 class osid.shared.Type: a domain, authority and keyword that
 * name a kind of thing, with a description; two Types are equal when the first three are.
 */
package osid.shared;

public abstract class Type implements java.io.Serializable {
    private String domain;
    private String authority;
    private String keyword;
    private String description;

    protected Type(String domain, String authority, String keyword) {
        this(domain, authority, keyword, "");
    }

    protected Type(String domain, String authority, String keyword, String description) {
        this.domain = domain;
        this.authority = authority;
        this.keyword = keyword;
        this.description = description;
    }

    public String getDomain() {
        return domain;
    }

    public String getAuthority() {
        return authority;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEqual(Type type) {
        return type != null && java.util.Objects.equals(domain, type.getDomain())
            && java.util.Objects.equals(authority, type.getAuthority())
            && java.util.Objects.equals(keyword, type.getKeyword());
    }
}
