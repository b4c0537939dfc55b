package kr.co.melneren.pllic.tableorder.core.util

fun Int.toMoneyForm(): String {
    return String.format("%,d원", this)
}

fun Int.addComma(): String {
    return String.format("%,d", this)
}

fun CharSequence.addObjectivePostPosition(): CharSequence {
    if (this.isBlank()) return this

    val trimmed = this.trim()

    // 문자열의 마지막 문자
    val last = trimmed.last()

    // 한글이 아닐 경우
    if (last !in '가'..'힣') return this

    // Returns the trimmed text plus the particle, but returns the untrimmed original when the last
    // character is not Hangul.
    return "$trimmed${
        if (last.hasFinalConsonant()) {
            "을"
        } else "를"
    }"
}

/**
 * Meaningful only for '가'..'힣'. Syllables repeat in blocks of 28 final consonants, so a remainder
 * of 0 means no final, e.g. '각' (44033) gives 1.
 */
fun Char.hasFinalConsonant(): Boolean {
    // 한글 '가'의 유니코드 값 : 44032
    // 한글 '힣'의 유니코드 값 : 55203

    // 이 문자의 유니코드 값
    val unicode = this.code

    // 종성은 받침 없음을 포함해 28가지
    return (unicode - 44032) % 28 > 0
}

fun String.format(length: Int): String {
    return String.format("%" + length + "s", this)
}
