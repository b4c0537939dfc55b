/*
 * Declares the one method through which a TalkFragment receives its injected members.
 */
package kr.co.melneren.pllic.tableorder.ui.talk;

public interface TalkFragment_GeneratedInjector {
  void injectTalkFragment(TalkFragment talkFragment);
}
