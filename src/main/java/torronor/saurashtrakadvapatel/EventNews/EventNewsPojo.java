/*
 * Carries one post as plain strings, one field per key of the server's JSON item. EventNews fills
 * all twelve fields through the setters, and EventNewsAdapter reads Tags, Photo1 and PostID.
 */
package torronor.saurashtrakadvapatel.EventNews;

public class EventNewsPojo {

    /**
     * The fields are package-private, so code in this package can reach them without the
     * accessors; a field never set stays null.
     */
    String PostID, PostType, PostTitle, Photo1, Photo2, Photo3, Photo4, Photo5, PostBy, Tags, ShortDescription, PostDescription;

    public String getPostID() {
        return PostID;
    }

    /**
     * The ID stays a string and is passed unchanged as the Blog extra, which Blog appends to its
     * request URL.
     */
    public void setPostID(String postID) {
        PostID = postID;
    }

    public String getPostType() {
        return PostType;
    }

    public void setPostType(String postType) {
        PostType = postType;
    }

    public String getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(String postTitle) {
        PostTitle = postTitle;
    }

    public String getPhoto1() {
        return Photo1;
    }

    /**
     * Photo fields hold a file name, not a URL; EventNewsAdapter puts the uploads folder URL in
     * front of Photo1.
     */
    public void setPhoto1(String photo1) {
        Photo1 = photo1;
    }

    public String getPhoto2() {
        return Photo2;
    }

    public void setPhoto2(String photo2) {
        Photo2 = photo2;
    }

    public String getPhoto3() {
        return Photo3;
    }

    public void setPhoto3(String photo3) {
        Photo3 = photo3;
    }

    public String getPhoto4() {
        return Photo4;
    }

    public void setPhoto4(String photo4) {
        Photo4 = photo4;
    }

    public String getPhoto5() {
        return Photo5;
    }

    public void setPhoto5(String photo5) {
        Photo5 = photo5;
    }

    public String getPostBy() {
        return PostBy;
    }

    public void setPostBy(String postBy) {
        PostBy = postBy;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    public String getPostDescription() {
        return PostDescription;
    }

    public void setPostDescription(String postDescription) {
        PostDescription = postDescription;
    }
}
