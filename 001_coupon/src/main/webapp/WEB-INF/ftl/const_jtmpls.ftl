var COUPON_CONST = {
    URL_USER_INFO: "/user/getUserInfo.do",
    URL_FIND_COUPON: "/user/findCoupon/{typeName}.do",
    URL_FETCH_COUPON: "/user/fetchCoupon/{bId}/{id}/{fetchFrom}.do",
    URL_COLLECT_COUPON: "/user/collectCoupon/{bId}/{id}.do",
    URL_DELETE_COUPON: "/user/deleteCoupon/{typeName}.do",
    URL_TAG_SEARCH: "/xhr/search/tag/result.do",
    URL_PRODUCT_SEARCH: "/xhr/search/product.do",
    URL_CAPTCHA: "/data/capthca/code.jpg",
    URL_SMS_CODE: "/data/capthca/getsms.do"
};
