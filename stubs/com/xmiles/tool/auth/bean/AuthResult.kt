// Stand-in for the auth library's reading of the Alipay SDK's answer.
package com.xmiles.tool.auth.bean

class AuthResult(answer: Map<String, String>, removeBrackets: Boolean) {
    val resultStatus = answer["resultStatus"]
    val resultCode = answer["resultCode"]
    val authCode = answer["authCode"].orEmpty()
}
