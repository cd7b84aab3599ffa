/*
 * Member-injection hook: an implementing component fills SelfPackagePopupFragment's injected
 * fields.
 */
package talvevex;

public interface TalveVexBinder {
  void inject(SelfPackagePopupFragment fragment);
}
