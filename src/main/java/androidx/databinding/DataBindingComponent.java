package androidx.databinding;

/**
 * 数据绑定组件（通常由 Gradle 数据绑定插件生成，本项目没有绑定适配器，保持为空）
 */
public interface DataBindingComponent {
}
