/*
 * Shows the user's cars in a text spinner from a lazily injected repository, plus one last entry
 * that starts an add-car flow instead of selecting a car. carItems and stringItems are kept
 * index-aligned, with null in carItems marking that last entry. populateCars rebuilds both lists,
 * passes the labels to the base spinner and reselects the car named by the layout's default-value
 * attribute. setSelection sends the last index to the onAddCar callback, and addCar creates a car,
 * rebuilds the lists and returns the new car's index.
 */
package com.sydadex.alphaguide.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.car.Car;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.sydadex.alphaguide.common.AdapterValidator;

import java.util.ArrayList;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CarSpinner extends CustomTextSpinner implements AdapterValidator {

    public final Context context;

    public ArrayList<String> stringItems;
    public ArrayList<Car> carItems;

    public Runnable onAddCar;
    /**
     * Toggles so that onAddCar runs on one selection of the add-car entry and is skipped on the
     * next; any selection of a real car resets it to true.
     */
    public boolean shouldCallCarCallback = true;
    public Lazy<CarContract> carsRepository;

    /**
     * Read from the customTextFieldDefaultValue attribute; when the attribute is absent this is
     * null and setCar does nothing.
     */
    public final String defaultCar;

    public CarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before populateCars runs at the end of the constructor, because populateCars
        // reads the repository.
        carsRepository = KoinJavaComponent.inject(CarContract.class);
        this.context = context;

        AlphaGuideApplication.Companion.getApplicationComponent().inject(this);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextField, 0, 0);
        try {
            defaultCar = attributes.getString(R.styleable.CustomTextField_customTextFieldDefaultValue);
        } finally {
            attributes.recycle();
        }

        populateCars();
    }

    public final void populateCars() {
        // Both lists are replaced, not appended to, so a repeated call after addCar rebuilds them
        // from the repository.
        carItems = new ArrayList<Car>();
        stringItems = new ArrayList<String>();

        for (Car carModel : carsRepository.getValue().getAllMyCars()) {
            carItems.add(carModel);
            stringItems.add(carModel.toString());
        }

        // Last entry is the "new car" item
        carItems.add(null);
        stringItems.add(context.getString(R.string.car_newcar_title));
        addItems(stringItems.toArray(new String[stringItems.size()]));

        setCar(defaultCar);
    }

    private void setCar(String defaultCar) {
        if (defaultCar == null || carItems == null)
            return;

        for (int i = 0; i < carItems.size(); i++) {
            if (carItems.get(i) == null)
                continue;

            // There is no break, so if several cars print the same label, the last match is the
            // one selected.
            if (defaultCar.equals(carItems.get(i).toString()))
                setSelection(i);
        }
    }

    public String[] getCarItems() {
        return stringItems.toArray(new String[stringItems.size()]);
    }

    public int getItemIndex(Car carModel) {
        return carItems.indexOf(carModel);
    }

    public int getSize() {
        return carItems.size();
    }

    public Car getCar(int index) {
        return carItems.get(index);
    }

    public int addCar(String model, String licensePlate, String odometer, boolean storePermanently) {
        Car car = carsRepository.getValue().createCar(model, licensePlate, odometer, storePermanently);
        populateCars();

        // indexOf relies on Car.equals; if the created car is not found among the reloaded cars
        // this is -1, which setSelection ignores.
        return getItemIndex(car);
    }

    @Override
    public boolean isValidItem(int position) {
        return !isAddCarItemIndex(position);
    }

    public final boolean isAddCarItemIndex(Integer index) {
        // The add-car entry is always at the last index, because populateCars appends it after
        // every car.
        return index == getSize() - 1;
    }


    @Override
    public void setSelection(int i) {
        // Out-of-range indexes, such as -1, are ignored.
        if (i < 0 || i >= items.length) {
            return;
        }

        if (isAddCarItemIndex(i)) {
            setText("");

            if (shouldCallCarCallback) {
                onAddCar.run();
                shouldCallCarCallback = false;
            } else {
                shouldCallCarCallback = true;
            }
        } else {
            shouldCallCarCallback = true;
            super.setSelection(i);
        }
    }

    public void setSpinnerSelectionOnCar(@Nullable Car car) {
        if (car == null) {
            // A null car selects the last real car. For example, with three cars the size is 4 and
            // index 2 is selected; with no cars the index is -1 and is rejected.
            setSelection(getSize() - 2);
        } else {
            if (null != carItems) {
                for (int i = 0; i < carItems.size(); i++) {
                    if (car.equals(carItems.get(i))) {
                        setSelection(i);
                    }
                }
            }
        }
    }

    public void onAddCar(Runnable onAdd) {
        onAddCar = onAdd;
    }
}
