package app.lifecycle;

/**
 * 注册/注销能力（Registrable）
 * <p>
 * 终点诉求：<br/>
 * 为需要进行资源注册/注销的组件提供统一契约：<br/>
 * - 各实现类按需维护自身的状态与资源清理。<br/>
 * <p>
 * 出参规格：
 * <p>
 * 1) void — 无返回结果（行为契约）。<br/>
 * - 用途：让实现者完成注册动作。<br/>
 * <p>
 * 2) void — 无返回结果（行为契约）。<br/>
 * - 用途：释放实现者在注册期间占用的资源与监听器。<br/>
 * <p>
 */
public interface Registrable {
    /**
     * 注册动作钩子。<br/>
     * <p>
     * 描述：<br/>
     * 具体行为由实现类决定。<br/>
     */
    void register();


    /**
     * 反注册动作钩子。<br/>
     * <p>
     * 描述：<br/>
     * 与 register() 成对出现；实现方应在此释放注册期间占用的资源。<br/>
     */
    void unRegister();
}
