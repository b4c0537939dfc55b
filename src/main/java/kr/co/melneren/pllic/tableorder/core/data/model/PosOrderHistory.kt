package kr.co.melneren.pllic.tableorder.core.data.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

/**
 * 테이블오더 요청 이력 도메인 모델
 *
 * @property summary 요약 정보 [SummaryItem]
 * @property detail 상세 정보 [DetailItem]
 * @property isEmpty 요청이력 비어있음 여부
 * @property totalCost 총 요청 금액
 */
class PosOrderHistory(
    private val list: List<RawData>,
) {
    // 요약
    val summary = buildList {
        // Rows with the same menuId are merged even across different order times, and the summary
        // keeps the order in which each menu first appears.
        val map = LinkedHashMap<String, MutableSummaryItem>()
        // Holds the last non-option row's summary across iterations, so an option row adds its
        // cost to the menu listed just before it. Option rows that come before any non-option row
        // are ignored here.
        var data: MutableSummaryItem? = null
        list.forEach {
            when {
                // 일반 항목인 경우
                !it.isOption -> {
                    // 추가되지 않았으면 추가
                    if (!map.containsKey(it.menuId)) {
                        map[it.menuId] = MutableSummaryItem(it.menuName)
                    }
                    data = map[it.menuId]
                    // Copied to a local val because the captured var cannot be smart-cast.
                    val item = data
                    if (item != null) {
                        item.totalCost += it.totalCost
                        item.totalCount += it.count
                    }
                }
                // 옵션 항목이고 기 추가된 항목이 있으면
                data != null -> data?.let { item ->
                    item.totalCost += it.totalCost
                }
            }
        }
        map.values.forEach { add(it.toImmutable()) }
    }
    // 상세
    val detail: Map<LocalDateTime, List<DetailItem>>
    // 비어있음 여부
    val isEmpty = list.isEmpty()
    // 총 요청 금액
    val totalCost = (if (list.isNotEmpty()) list.map { it.totalCost }.reduce { acc, i -> acc + i } else null).orDefault(0)

    init {
        val map = LinkedHashMap<LocalDateTime, MutableList<MutableDetailItem>>()
        list.forEach {
            // The entry is created before the option check, so a datetime whose rows are all
            // options still appears in detail with an empty list.
            val list = map.getOrPut(it.orderDatetime) { mutableListOf() }
            if (!it.isOption) {
                list.add(
                    MutableDetailItem(
                        menuName = it.menuName,
                        present = it.isPresent,
                        packaging = it.isPackaging,
                        count = it.count,
                        cost = it.totalCost,
                        totalDiscountCost = it.discountCost,
                    )
                )
            } else {
                // An option attaches only to the latest non-option item with the same
                // orderDatetime. Without one, the option is dropped from detail.
                val last = list.lastOrNull()
                last ?: return@forEach

                with(last) {
                    (options ?: mutableListOf<OptionItem>().also { options = it }).add(OptionItem(it.menuName, it.totalCost))
                    // The option's cost stays out of the parent's cost, but its discount is added.
                    // For example, a parent with discount 1000 plus an option priced 500 × 1 at a
                    // total of 400 gives totalDiscountCost 1100.
                    totalDiscountCost += it.discountCost
                }
            }
        }
        // Keeps the first-seen order of order datetimes.
        detail = LinkedHashMap<LocalDateTime, List<DetailItem>>().apply {
            map.forEach { (key, value) ->
                put(key, value.map { it.toImmutable() })
            }
        }
    }

    /**
     * PosOrderHistory 문자열 원시 데이터
     *
     * @property menuId 메뉴 아이디
     * @property menuName 메뉴 명
     * @property unitCost 단위 비용
     * @property count 수량
     * @property totalCost 전체 비용
     * @property orderDatetime 주문 일시
     * @property isOption 옵션 여부
     * @property isPackaging 포장 여부
     * @property isPresent 선물 여부
     * @property discountCost 할인 비용
     */
    data class RawData(
        val menuId: String,
        val menuName: String,
        private val unitCost: Int,
        val count: Int,
        val totalCost: Int,
        val orderDatetime: LocalDateTime,
        val isOption: Boolean,
        val isPackaging: Boolean,
        val isPresent: Boolean,
    ) : ResponsePacket.BodyElement() {
        // 할인 비용 = (단위 비용*수량) - 전체 비용
        val discountCost: Int = unitCost * count - totalCost

        companion object {
            /**
             * 주문현황 수신 전문 응답 문자열에서 PosOrderHistory.RawData List를 생성
             *
             * @param responseBody 주문현황 수신 전문 응답 문자열
             */
            fun from(responseBody: String): List<RawData> {
                if (responseBody.isBlank()) return emptyList()
                // 항목 구분자 :;
                val itemSeparator = ":;"
                // 정보 구분자 :
                val infoSeparator = ":"
                // 날짜 패턴
                val datetimePattern = "yyyyMMddHHmmss"
                // Each item has nine ":"-separated fields: id, name, unit cost, count, total,
                // yyyyMMddHHmmss datetime, kind ("05" marks an option), "P" for packaging, and "1"
                // for a present. Blank pieces, such as the one after a trailing ":;", are skipped.
                return responseBody.split(itemSeparator).mapNotNull {
                    if (it.isBlank()) return@mapNotNull null
                    val content = it.split(infoSeparator)
                    // A row with fewer than nine fields or an unparsable datetime throws, and only
                    // that row is skipped.
                    runCatching {
                        val formatter = DateTimeFormatter.ofPattern(datetimePattern)
                        RawData(
                            // 메뉴아이디
                            menuId = content[0],
                            menuName = content[1],
                            // 단가
                            unitCost = content[2].toIntOrDefault(0),
                            // 수량
                            count = content[3].toIntOrDefault(0),
                            // 금액
                            totalCost = content[4].toIntOrDefault(0),
                            // 주문일시
                            orderDatetime = LocalDateTime.parse(content[5], formatter),
                            // 옵션여부(05:옵션)
                            isOption = content[6] == "05",
                            // 포장여부(P:포장)
                            isPackaging = content[7] == "P",
                            // 선물여부(1:선물)
                            isPresent = content[8] == "1"
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                }
            }
        }
    }

    /**
     * [요약] 요청정보
     *
     * @property menuName 메뉴 명
     * @property totalCount 전체 수량
     * @property totalCost 전체 비용
     */
    data class SummaryItem(
        val menuName: String,
        val totalCount: Int,
        val totalCost: Int,
    )

    /**
     * [상세] 요청정보, 요청아이템 불변형
     *
     * @property menuName 메뉴 명
     * @property present 선물 여부
     * @property packaging 포장 여부
     * @property count 수량
     * @property cost 비용
     * @property totalDiscountCost 전체 할인 비용
     * @property options 옵션 목록
     */
    data class DetailItem(
        val menuName: String,
        val present: Boolean,
        val packaging: Boolean,
        val count: Int,
        val cost: Int,
        val totalDiscountCost: Int,
        val options: List<OptionItem>?,
    )

    /**
     * 가변형 요약(요청정보)
     *
     * @property menuName 메뉴 명
     * @property totalCount 전체 수량
     * @property totalCost 전체 비용
     */
    private data class MutableSummaryItem(
        val menuName: String,
        var totalCount: Int = 0,
        var totalCost: Int = 0,
    ) {
        fun toImmutable() = SummaryItem(menuName, totalCount, totalCost)
    }

    /**
     * 가변형 요청아이템
     *
     * @property menuName 메뉴 명
     * @property count 수량
     * @property cost 비용
     * @property totalDiscountCost 전체 할인 비용
     * @property present 선물 여부
     * @property packaging 포장 여부
     * @property options 옵션 목록
     */
    private data class MutableDetailItem(
        val menuName: String,
        val present: Boolean,
        val packaging: Boolean,
        val count: Int,
        val cost: Int,
        var totalDiscountCost: Int = 0,
        var options: MutableList<OptionItem>? = null,
    ) {
        fun toImmutable() = DetailItem(menuName, present, packaging, count, cost, totalDiscountCost, options)
    }

    /**
     * 요청아이템 내의 옵션아이템
     *
     * @property optionName 옵션 명
     * @property totalCost 전체 비용
     */
    data class OptionItem(
        val optionName: String,
        val totalCost: Int,
    )

    companion object {
        /**
         * 주문현황 수신 전문 응답 바디
         *
         * @param responseBody 주문현황 조회 수신 응답 전문 바디
         */
        fun from(responseBody: String) = PosOrderHistory(RawData.from(responseBody))
    }
}
