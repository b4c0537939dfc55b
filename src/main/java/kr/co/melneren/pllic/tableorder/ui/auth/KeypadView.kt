/*
 * A keypad view that inflates its button layout into itself and turns each button press into a
 * KeypadEvent. Each event goes to the listener in callback. Each constructor inflates the same
 * layout and wires the same twelve listeners, so a change to the buttons has to be made in all
 * three. The listener can be set or replaced at any time after construction, because each click
 * reads callback only when it happens.
 */
package kr.co.melneren.pllic.tableorder.ui.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import kr.co.melneren.pllic.tableorder.databinding.ViewKeypadBinding

class KeypadView: GridLayout {

    /**
     * Set once in whichever constructor runs. The layout is attached to this GridLayout, so the
     * buttons are its children.
     */
    private val binding: ViewKeypadBinding

    /**
     * While this is null, button presses are silently dropped through the safe call.
     */
    var callback: KeypadCallback? = null

    /**
     * Used for creation in code with only a context. It inflates the layout through the view's own
     * context.
     */
    constructor(context: Context): super(context) {
        binding = ViewKeypadBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.button0.setOnClickListener { callback?.onClick(KeypadEvent.Pad0) }
        binding.button1.setOnClickListener { callback?.onClick(KeypadEvent.Pad1) }
        binding.button2.setOnClickListener { callback?.onClick(KeypadEvent.Pad2) }
        binding.button3.setOnClickListener { callback?.onClick(KeypadEvent.Pad3) }
        binding.button4.setOnClickListener { callback?.onClick(KeypadEvent.Pad4) }
        binding.button5.setOnClickListener { callback?.onClick(KeypadEvent.Pad5) }
        binding.button6.setOnClickListener { callback?.onClick(KeypadEvent.Pad6) }
        binding.button7.setOnClickListener { callback?.onClick(KeypadEvent.Pad7) }
        binding.button8.setOnClickListener { callback?.onClick(KeypadEvent.Pad8) }
        binding.button9.setOnClickListener { callback?.onClick(KeypadEvent.Pad9) }
        binding.buttonDelete.setOnClickListener { callback?.onClick(KeypadEvent.PadDelete) }
        binding.buttonClear.setOnClickListener { callback?.onClick(KeypadEvent.PadClear) }
    }

    /**
     * Used when the view is inflated from XML with attributes. attrs defaults to null, so it can
     * also be called with just a context.
     */
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs) {
        binding = ViewKeypadBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.button0.setOnClickListener { callback?.onClick(KeypadEvent.Pad0) }
        binding.button1.setOnClickListener { callback?.onClick(KeypadEvent.Pad1) }
        binding.button2.setOnClickListener { callback?.onClick(KeypadEvent.Pad2) }
        binding.button3.setOnClickListener { callback?.onClick(KeypadEvent.Pad3) }
        binding.button4.setOnClickListener { callback?.onClick(KeypadEvent.Pad4) }
        binding.button5.setOnClickListener { callback?.onClick(KeypadEvent.Pad5) }
        binding.button6.setOnClickListener { callback?.onClick(KeypadEvent.Pad6) }
        binding.button7.setOnClickListener { callback?.onClick(KeypadEvent.Pad7) }
        binding.button8.setOnClickListener { callback?.onClick(KeypadEvent.Pad8) }
        binding.button9.setOnClickListener { callback?.onClick(KeypadEvent.Pad9) }
        binding.buttonDelete.setOnClickListener { callback?.onClick(KeypadEvent.PadDelete) }
        binding.buttonClear.setOnClickListener { callback?.onClick(KeypadEvent.PadClear) }
    }

    /**
     * Used for XML inflation with a default style attribute. Its wiring is the same as in the
     * other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = ViewKeypadBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.button0.setOnClickListener { callback?.onClick(KeypadEvent.Pad0) }
        binding.button1.setOnClickListener { callback?.onClick(KeypadEvent.Pad1) }
        binding.button2.setOnClickListener { callback?.onClick(KeypadEvent.Pad2) }
        binding.button3.setOnClickListener { callback?.onClick(KeypadEvent.Pad3) }
        binding.button4.setOnClickListener { callback?.onClick(KeypadEvent.Pad4) }
        binding.button5.setOnClickListener { callback?.onClick(KeypadEvent.Pad5) }
        binding.button6.setOnClickListener { callback?.onClick(KeypadEvent.Pad6) }
        binding.button7.setOnClickListener { callback?.onClick(KeypadEvent.Pad7) }
        binding.button8.setOnClickListener { callback?.onClick(KeypadEvent.Pad8) }
        binding.button9.setOnClickListener { callback?.onClick(KeypadEvent.Pad9) }
        binding.buttonDelete.setOnClickListener { callback?.onClick(KeypadEvent.PadDelete) }
        binding.buttonClear.setOnClickListener { callback?.onClick(KeypadEvent.PadClear) }
    }

    /**
     * value is the digit text for the ten number keys, or a command word for clear and delete.
     * Pad0 is declared last, so its ordinal is 9, not 0. Use value, not ordinal, to get the digit.
     */
    enum class KeypadEvent(val value: String) {
        Pad1("1"),
        Pad2("2"),
        Pad3("3"),
        Pad4("4"),
        Pad5("5"),
        Pad6("6"),
        Pad7("7"),
        Pad8("8"),
        Pad9("9"),
        Pad0("0"),
        PadClear("clear"),
        PadDelete("delete")
    }

    /**
     * Implemented by the screen that owns the keypad. It gets one onClick call per button press.
     */
    interface KeypadCallback {
        fun onClick(event: KeypadEvent)
    }
}
