/*
 * Builds Animator2 trees from Android animator XML resources. loadAnimator opens the resource
 * parser and hands it to parseChildAnimators, which walks the tags: "objectAnimator" and
 * "animator" become FractionAnimator-based objects through parseValueAnimator, and "set" becomes
 * an AnimatorGroup whose children are parsed recursively and attached to it. An AttributeSet built
 * from the parser always describes the tag the parser is currently on, so each element's
 * attributes are read the moment its start tag is reached. Any parse or I/O error is turned into
 * Resources.NotFoundException and the parser is closed in every case.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.animation.AnimationUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从 XML 资源文件初始化动画
 */
public class AnimatorLoader {
    /**
     * Single-entry attribute arrays passed to obtainStyledAttributes; the matching index constant
     * is the attribute's position in the array.
     */
    private static final int[] ORDERING_ATTRS = {android.R.attr.ordering};
    private static final int ORDERING_INDEX = 0;

    private static final int[] PROPERTY_NAME_ATTRS = {android.R.attr.propertyName};
    private static final int PROPERTY_NAME_INDEX = 0;

    /**
     * The order of this array must match the *_INDEX constants below, because TypedArray lookups
     * are by position.
     */
    private static final int[] ANIMATOR_ATTRS = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startOffset,
            android.R.attr.repeatCount,
            android.R.attr.repeatMode,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType
    };
    private static final int INTERPOLATOR_INDEX = 0;
    private static final int DURATION_INDEX = 1;
    private static final int START_OFFSET_INDEX = 2;
    private static final int REPEAT_COUNT_INDEX = 3;
    private static final int REPEAT_MODE_INDEX = 4;
    private static final int VALUE_FROM_INDEX = 5;
    private static final int VALUE_TO_INDEX = 6;
    private static final int VALUE_TYPE_INDEX = 7;

    /**
     * Used as the default for duration, start offset and value type, so an absent attribute reads
     * as 0.
     */
    private static final int UNUSED_INDEX = 0;

    /**
     * 从资源文件读取子动画资源
     *
     * @param context  上下文
     * @param parser   xml 解析器
     * @param attrs    xml 文件属性
     * @param parent   已解析动画的父动画
     * @param ordering 动画执行顺序: 0. 依次执行   1. 同时执行
     */
    private static Animator2 parseChildAnimators(Context context, XmlPullParser parser,
                                                 AttributeSet attrs, AnimatorGroup parent, int ordering)
            throws XmlPullParserException, IOException {
        // Depth of the enclosing element; the loop stops at the end tag that closes it, leaving
        // nested elements to the recursive calls.
        int depth = parser.getDepth();

        Animator2 animator = null;
        ArrayList<Animator2> animators = null;

        while (true) {
            int type = parser.next();
            // Keeps reading while inside this element (an end tag deeper than depth belongs to a
            // child) and stops at end of document.
            if ((type != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();

                    if (name.equals("objectAnimator")) {
                        animator = parseObjectAnimator(context, attrs);
                    } else if (name.equals("animator")) {
                        animator = parseValueAnimator(context, attrs, null);
                    } else if (name.equals("set")) {
                        // A set becomes a group; its children are parsed by the recursive call
                        // with the group as their parent.
                        animator = new AnimatorGroup();
                        TypedArray a = context.obtainStyledAttributes(attrs, ORDERING_ATTRS);
                        TypedValue value = new TypedValue();
                        // 默认同时执行，仅整数类型的 ordering 属性生效
                        int playOrdering = 0;
                        a.getValue(ORDERING_INDEX, value);
                        // Only a decimal integer ordering is honoured; anything else keeps 0,
                        // which the code below turns into playTogether.
                        if (value.type == TypedValue.TYPE_INT_DEC) {
                            playOrdering = value.data;
                        }
                        // The recursive call consumes the parser up to the set's closing tag, so
                        // this loop resumes after it.
                        parseChildAnimators(context, parser, attrs, (AnimatorGroup) animator, playOrdering);
                        // Recycled only after recursion, since the TypedArray is held while the
                        // children are parsed.
                        a.recycle();
                    } else {
                        throw new RuntimeException("Unknown animator name: " + parser.getName());
                    }

                    // At the top level parent is null, so nothing is collected and only the last
                    // top-level element is returned.
                    if (parent != null) {
                        if (animators == null) {
                            animators = new ArrayList<>();
                        }
                        animators.add(animator);
                    }
                }
            } else {
                break;
            }
        }
        // Attaches all direct children at once: ordering 0 plays them together, any other value
        // plays them in sequence. A set with no children gets no call.
        if (parent != null && animators != null) {
            Animator2[] animatorArray = new Animator2[animators.size()];
            int index = 0;
            for (Animator2 a : animators) {
                animatorArray[index++] = a;
            }
            if (ordering == 0) {
                parent.playTogether(animatorArray);
            } else {
                parent.playSequentially(animatorArray);
            }
        }
        // For a nested call this is the last child parsed; callers of nested levels ignore it,
        // only the top-level result reaches loadAnimator.
        return animator;
    }

    /**
     * 从资源文件加载动画信息
     *
     * @param context 上下文
     * @param id      动画资源ID
     * @throws Resources.NotFoundException 资源未找到
     */
    public static Animator2 loadAnimator(Context context, int id) throws Resources.NotFoundException {
        // Declared outside the try so the finally block can close it even when parsing throws.
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimatorResource(context, parser);
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf =
                    new Resources.NotFoundException("Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * 从 xml 文件加载 ValueAnimator 信息
     *
     * @param context     启动动画的上下文
     * @param attrs       xml 文件属性
     * @param anim        可为空
     */
    private static FractionAnimator parseValueAnimator(Context context,
                                                       AttributeSet attrs,
                                                       FractionAnimator anim
    ) throws Resources.NotFoundException {
        // Reads interpolator, timing, repeat and value attributes in one TypedArray, recycled at
        // the end of the method.
        TypedArray arrayAnimator = context.obtainStyledAttributes(attrs, ANIMATOR_ATTRS);
        final long duration = arrayAnimator.getInt(DURATION_INDEX, UNUSED_INDEX);
        final long startDelay = arrayAnimator.getInt(START_OFFSET_INDEX, UNUSED_INDEX);
        final int valueType = arrayAnimator.getInt(VALUE_TYPE_INDEX, UNUSED_INDEX);
        // A null anim means a plain value animator; parseObjectAnimator passes its own instance so
        // the same attributes land on it.
        if (anim == null) {
            anim = new FractionAnimator();
        }

        // 是否单一属性
        boolean single = (valueType == UNUSED_INDEX);

        // 是否初始值
        final TypedValue valueFromTv = arrayAnimator.peekValue(VALUE_FROM_INDEX);
        // peekValue returns null when the attribute is missing, so these flags tell which
        // endpoints were given.
        final boolean hasFrom = (valueFromTv != null);
        final int valueFromType = hasFrom ? valueFromTv.type : 0;

        final TypedValue valueToTv = arrayAnimator.peekValue(VALUE_TO_INDEX);
        final boolean hasTo = (valueToTv != null);
        final int valueToType = hasTo ? valueToTv.type : 0;
        // 设定属性值类型
        if ((hasFrom &&
                (valueFromType >= TypedValue.TYPE_FIRST_COLOR_INT && valueFromType <= TypedValue.TYPE_LAST_COLOR_INT)) ||
                (hasTo && (valueToType >= TypedValue.TYPE_FIRST_COLOR_INT && valueToType <= TypedValue.TYPE_LAST_COLOR_INT))) {
            anim.setEvaluator(new ArgbEvaluator());
            single = false;
        }

        if (single) {
            if (hasFrom) {
                float v;
                // Dimensions are resolved to pixels, e.g. "10dp" on a density of 2 gives 20f;
                // other types are read as plain floats.
                if (valueFromType == TypedValue.TYPE_DIMENSION) {
                    v = arrayAnimator.getDimension(VALUE_FROM_INDEX, 0f);
                } else {
                    v = arrayAnimator.getFloat(VALUE_FROM_INDEX, 0f);
                }
                if (hasTo) {
                    float v2;
                    if (valueToType == TypedValue.TYPE_DIMENSION) {
                        v2 = arrayAnimator.getDimension(VALUE_TO_INDEX, 0f);
                    } else {
                        v2 = arrayAnimator.getFloat(VALUE_TO_INDEX, 0f);
                    }
                    anim.setFloatValues(v, v2);
                } else {
                    // With only a start value, a single value is set.
                    anim.setFloatValues(v);
                }
            } else {
                // Neither branch checks hasTo here: with no from and no to, valueToType is 0 and
                // getFloat returns the default, so the animator gets the single value 0f.
                float v;
                if (valueToType == TypedValue.TYPE_DIMENSION) {
                    v = arrayAnimator.getDimension(VALUE_TO_INDEX, 0f);
                } else {
                    v = arrayAnimator.getFloat(VALUE_TO_INDEX, 0f);
                }
                anim.setFloatValues(v);
            }
        } else {
            if (hasFrom) {
                int v;
                if (valueFromType == TypedValue.TYPE_DIMENSION) {
                    // Dimensions are truncated to whole pixels on the int path, e.g. 20.7 becomes
                    // 20.
                    v = (int) arrayAnimator.getDimension(VALUE_FROM_INDEX, 0f);
                } else if (valueFromType >= TypedValue.TYPE_FIRST_COLOR_INT && valueFromType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    // Colors are read with getColor so color resources and literals both give an
                    // ARGB int.
                    v = arrayAnimator.getColor(VALUE_FROM_INDEX, 0);
                } else {
                    v = arrayAnimator.getInt(VALUE_FROM_INDEX, 0);
                }
                if (hasTo) {
                    int v2;
                    if (valueToType == TypedValue.TYPE_DIMENSION) {
                        v2 = (int) arrayAnimator.getDimension(VALUE_TO_INDEX, 0f);
                    } else if (valueToType >= TypedValue.TYPE_FIRST_COLOR_INT && valueToType <= TypedValue.TYPE_LAST_COLOR_INT) {
                        v2 = arrayAnimator.getColor(VALUE_TO_INDEX, 0);
                    } else {
                        v2 = arrayAnimator.getInt(VALUE_TO_INDEX, 0);
                    }
                    anim.setIntValues(v, v2);
                } else {
                    anim.setIntValues(v);
                }
            } else if (hasTo) {
                int v;
                if (valueToType == TypedValue.TYPE_DIMENSION) {
                    v = (int) arrayAnimator.getDimension(VALUE_TO_INDEX, 0f);
                } else if (valueToType >= TypedValue.TYPE_FIRST_COLOR_INT && valueToType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    v = arrayAnimator.getColor(VALUE_TO_INDEX, 0);
                } else {
                    v = arrayAnimator.getInt(VALUE_TO_INDEX, 0);
                }
                anim.setIntValues(v);
            }
        }
        anim.setDuration(duration);
        anim.setStartDelay(startDelay);

        // Repeat count and mode are set only when present, so the animator's own defaults stay
        // otherwise and the fallback values are not used.
        if (arrayAnimator.hasValue(REPEAT_COUNT_INDEX)) {
            anim.setRepeatCount(arrayAnimator.getInt(REPEAT_COUNT_INDEX, 0));
        }
        if (arrayAnimator.hasValue(REPEAT_MODE_INDEX)) {
            anim.setRepeatMode(arrayAnimator.getInt(REPEAT_MODE_INDEX, 1));
        }

        int resId = arrayAnimator.getResourceId(INTERPOLATOR_INDEX, 0);
        // A resource id of 0 means no interpolator attribute, leaving the animator's default
        // interpolator.
        if (resId > 0) {
            // 插值
            anim.setInterpolator(AnimationUtils.loadInterpolator(context, resId));
        }

        arrayAnimator.recycle();
        return anim;
    }

    /**
     * 从 xml 文件加载 ObjectAnimator 信息
     *
     * @param context 启动动画的上下文
     * @param attrs   xml 文件属性
     */
    private static ObjectAnimator2 parseObjectAnimator(Context context, AttributeSet attrs) throws Resources.NotFoundException {
        // Value and timing attributes go into the same object first, then the property name is
        // added.
        ObjectAnimator2 anim = new ObjectAnimator2();
        parseValueAnimator(context, attrs, anim);

        TypedArray arrayObjectAnimator = context.obtainStyledAttributes(attrs, PROPERTY_NAME_ATTRS);
        // getString gives null when propertyName is absent, and that null is passed on as is.
        String propertyName = arrayObjectAnimator.getString(PROPERTY_NAME_INDEX);
        anim.setPropertyName(propertyName);
        arrayObjectAnimator.recycle();
        return anim;
    }

    /**
     * 解析动画资源
     *
     * @param context 上下文
     * @param parser  xml 解析器
     */
    private static Animator2 parseAnimatorResource(Context context, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Root call: no parent, so the ordering argument has no effect and the last top-level
        // element is returned.
        return parseChildAnimators(context, parser, Xml.asAttributeSet(parser), null, 0);
    }
}
