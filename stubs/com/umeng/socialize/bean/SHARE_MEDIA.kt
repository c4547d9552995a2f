// Stand-in for the UMeng platforms.
package com.umeng.socialize.bean

/**
 * Only WEIXIN here; UMeng's enum lists many platforms.
 */
enum class SHARE_MEDIA { WEIXIN }
