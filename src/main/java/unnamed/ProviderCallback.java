package unnamed;

public interface ProviderCallback {
}
