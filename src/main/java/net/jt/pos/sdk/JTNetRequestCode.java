package net.jt.pos.sdk;

/** 
 * JTNet Request CODE
 */

public class JTNetRequestCode {

	public static final String JTNETLIBDAEMON버전 = "1.0";

	/** 
	 * 키교환요청
	 */
	public static final int 키교환요청 = 2;
	/** 
	 * 서명요청 : 서명을 받는것이 필요한 경우
	 */
	public static final int 서명요청 = 5;
	/**
	 * 신용승인요청 : 카드로 결제 승인
	 */
	public static final int 신용승인요청 = 6;
	/**
	 * 신용취소요청 : 카드로 결제 취소
	 */
    public static final int 신용취소요청 = 7;
	/**
	 * 현금승인요청 : 현금영수증으로 결제 승인
	 */
	public static final int 현금승인요청 = 8;
	/**
	 * 현금취소요청 : 현금영수증으로 결제 취소
	 */
    public static final int 현금취소요청 = 9;
	/**
	 * 맴버쉽조회요청 : 멤버쉽 조회
	 */
	public static final int 맴버쉽조회요청 = 10;
	/**
	 * 가맹점다운요청
	 */
	public static final int 가맹점다운요청 = 11;
	/**
	 * 맴버쉽승인요청 : 멤버쉽 승인
	 */
	public static final int 맴버쉽승인요청 = 12;
	/**
	 * 맴버쉽취소요청 : 멤버쉽 취소
	 */
	public static final int 맴버쉽취소요청 = 13;
	/**
	 * 현금IC구매요청 : IC형태의 현금영수증 구매
	 */
	public static final int 현금IC구매요청 = 14;
	/**
	 * 현금IC환불요청 : IC형태의 현금영수증 환불
	 */
	public static final int 현금IC환불요청 = 15;
	/**
	 * 현금IC조회요청 : 카드형태 현금영수증 금액 조회
	 */
	public static final int 현금IC조회요청 = 16;
	/**
	 * 무결성체크요청
	 */
	public static final int 무결성체크요청 = 17;
	/**
	 * 식별번호서명패드요청 : 식별번호를 서명패드로 입력하기 위한 요청
	 */
	public static final int 식별번호서명패드요청 = 18;
	/**
	 * 단말기검사요청
	 */
	public static final int 단말기검사요청 = 19;
	/**
	 * 포인트적립승인요청
	 */
	public static final int 포인트적립승인요청 = 20;
	/**
	 * 포인트사용승인요청
	 */
	public static final int 포인트사용승인요청 = 21;
	/**
	 * 포인트적립취소요청
	 */
	public static final int 포인트적립취소요청 = 22;
	/**
	 * 포인트사용취소요청
	 */
	public static final int 포인트사용취소요청 = 23;
	/**
	 * 포인트조회요청
	 */
	public static final int 포인트조회요청 = 24;
	/**
	 * 수표조회
	 */
	public static final int 수표조회 = 25;
	/**
	 * 전거래요청
	 */
	public static final int 전거래요청 = 26;
	/**
	 * 제로페이구매요청
	 */
	public static final int 제로페이구매요청 = 27;
	/**
	 * 제로페이환불요청
	 */
	public static final int 제로페이환불요청 = 28;
	/**
	 * 제로페이환불조회
	 */
	public static final int 제로페이환불조회 = 29;

	/**
	 * QR_Code승인_취소
	 */
	public static final int QR_Code승인_취소 = 30;

	public static final int POS_개시거래 = 31;

	public static final int 장치명령취소 = 32;

	/**
	 * 카카오 페이 승인 / 취소
	 */
	public static final int 카카오승인 = 33;
	public static final int 카카오취소 = 34;


	public static final int 데몬상태체크요청 = 3;
	public static final int 키오스크체크요청 = 4;

	public static final int 리더기제어상태체크요청 = 35;
}
