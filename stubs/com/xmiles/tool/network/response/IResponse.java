// Stand-in for the network library's answer callback.
package com.xmiles.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
