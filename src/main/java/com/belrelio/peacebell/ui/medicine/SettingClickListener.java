/*
 * Forwards a click on a row's settings control to the adapter's listener as onDrugReminderClick.
 * The position is fixed at construction and the sn is read at click time.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

class SettingClickListener implements View.OnClickListener{
            private final MedicineManagementActivity.MedicineAdapter adapter;
            private final int position;

            SettingClickListener(MedicineManagementActivity.MedicineAdapter adapter,int position){
                this.adapter = adapter;
                this.position = position;
            }



            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (adapter.listener != null) {
                    adapter.listener.onDrugReminderClick(v, position,adapter.medicineBoxes.get(position).getSn());
                }
            }
        }
