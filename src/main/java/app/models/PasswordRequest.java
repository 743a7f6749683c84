package app.models;

/**
 * JSON body of the password call: the user and the new PIN.
 */
public class PasswordRequest {
    private Integer userId;
    private String password;

    public PasswordRequest(Integer userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
