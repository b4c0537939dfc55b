package kr.co.melneren.pllic.tableorder.core.data.model

sealed class ResponsePacket {
    sealed class BodyElement {
        companion object {
            /**
             * OBJECT_SEPARATOR starts with VALUE_SEPARATOR, so split on ":;" before ":". For
             * example, "a:1:;b:2" gives the objects "a:1" and "b:2". Splitting on ":" first would
             * leave stray ";" tokens.
             */
            const val VALUE_SEPARATOR = ":"
            const val OBJECT_SEPARATOR = ":;"
        }
    }

    /**
     * The value is the exact wire text, and it can differ from the constant name (GOODS_EXTEND is
     * "MENU") or be Korean.
     */
    enum class Header(val value: String) {
        ALIVE("ALIVE"),                 /* 사유가 없는 응답 */
        CHANGE_STATE("CHANGE_STATE"),           /* MSG_FORMAT_CHG_TABLE_SORT_BY_TABLE, MSG_FORMAT_MENU_COOK_OK_NOMARL_CLAIM */
        COOK_1("COOK_1"),                /* 주방1,2,3 서빙 */
        COOK_2("COOK_2"),
        COOK_3("COOK_3"),
        COUNTRY_OF_ORIGIN("ORG"),           /* 영수증 출력 시 요구되는 메뉴별 원산지 데이터 */
        FLOOR("FLOOR"),                 /* 홀의 정보수신 */
        GOODS("GOODS"),                 /* 전 그룹별, 전메뉴별, 메뉴 가격수신 */
        GOODS_EXTEND("MENU"),               /* 서버로부터 수신한 메뉴그룹및 메뉴리스트 자료수신 */
        GOODS_MODIFY("GOODSMOD"),         /* 메뉴 데이터 */
        GROUP("GROUP"),                 /* 메뉴와 상관 없는 그룹 */
        ORDER_HISTORY("BILL"),                /* 테이블 주문내역수신 */
        ORDER_OK("ORDER_OK"),               /* 주문성공응답 */
        PAYMENT_OK("PAY"),                  /* 결제성공응답 */
        SERVICE_CALL("서비스호출"),     /* 서비스 호출 */
        SERVICE_MENU("SVC"),                /* 서비스 메뉴 */
        SHOP_INFO("SHOP_INFO"),            /* 매장정보 */
        TABLE("TABLE"),                 /* 현재 포스기에 등록되어 있는 사용자 차수수신 */
        TABLE_CHANGE("TBLCHG"),            /* 테이블 변경 - 이동, 합석, 취소 */
        TABLE_IP("IPREQ"),                /* IP 요청 */
        PAY_MODE_FIRST("선불전환"),       /* 선불전환 */
        PAY_MODE_LAST("후불전환"),        /* 후불전환 */
        REQUEST_SYNCHRONIZE("마스타수신"),          /* 시스템의 마스터가 변경되면 서버에서 이것을 watch 쪽에 전달해 준다. */
        GUEST_COUNT("객수요청")       /* 손님수 수신(선불 사용자-선결제(PAY_MODE_FIRST) 사용시에는 필요없는 기능이므로 참고 바람) */
        ;
        companion object {
            /**
             * The match is exact and case-sensitive, and an unknown or empty string gives null.
             * All values are distinct, so at most one header can match.
             */
            fun parse(string: String): Header? {
                return Header.values().firstOrNull { it.value == string }
            }
        }
    }
}
