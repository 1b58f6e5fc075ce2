// Stand-in for Wilddog Auth's OnCompleteListener (sign-in SDK, not served).
package com.wilddog.wilddogauth.core.listener;

import com.wilddog.wilddogauth.core.Task;

public interface OnCompleteListener {

    void onComplete(Task task);
}
