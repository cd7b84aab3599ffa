package app.checklist;

public interface ChecklistInjector {
  void inject(AuthenticateFragment fragment);
}
