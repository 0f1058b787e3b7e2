// Stand-in for cn.cellapp.kkcore's NetResponse (the maker's library, not on Maven Central).
package cn.cellapp.kkcore.ca.net;

/**
 * The answer of one account service call: whether it succeeded, and its data.
 */
public class NetResponse<T> {

    private final boolean success;
    private final T data;

    public NetResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
