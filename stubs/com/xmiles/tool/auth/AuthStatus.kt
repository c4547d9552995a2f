// Stand-in for the auth library's status: 0 authorized, -1 Alipay missing, -2 failed.
package com.xmiles.tool.auth

class AuthStatus(val code: Int)
