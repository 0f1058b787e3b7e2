/*
 * Immutable value carrying one status code; the constructor does not check the int against the
 * three constants, so subscribers get exactly what the poster passed.
 */
package account;

/**
 * Posted on the default EventBus when the account state changes (UserManager posts LOGGED_IN and
 * LOGGED_OUT; the account service posts LOGIN_EXPIRED). The more tab refreshes its account cell
 * on every status and offers to log in again on LOGIN_EXPIRED.
 */
public class AccountStatusEvent {

    public static final int LOGGED_IN = 1;

    public static final int LOGGED_OUT = 2;

    public static final int LOGIN_EXPIRED = 4;

    private final int status;

    public AccountStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
