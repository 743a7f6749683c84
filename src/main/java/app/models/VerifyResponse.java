/*
 * Read-only reply of verifyCode. It has no setters, so its fields are filled reflectively, as Gson
 * does, and any field absent from the reply stays null.
 */
package app.models;

/**
 * Answer of verifyCode: the signed-in user's profile.
 */
public class VerifyResponse {
    private String status;
    private String message;
    /**
     * A number sent as text; the tests parse it with Integer.parseInt.
     */
    private String userId;
    private String name;
    private String image;
    private String address;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }
}
