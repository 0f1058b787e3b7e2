// Stand-in for cn.cellapp.account's AppUserInfo (the maker's account library, not on Maven
// Central).
package cn.cellapp.account.model;

/**
 * The signed-in user: id, account name and nickname.
 */
public class AppUserInfo {

    private long userId;
    private String account;
    private String nickname;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
