package kr.co.quavilor.mcardsdk.serverapi.data;

/**
 * Body 의 도메인 객체 최상위 엔터티
 */
public interface Res {
}
