package app.models;

/**
 * An article as the article call lists it.
 */
public class Article {
    private String id;
    private String title;
    private String detail;
}
