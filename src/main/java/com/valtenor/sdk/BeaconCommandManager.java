/*
 * Runs BLE beacon commands one at a time. Callers queue BCBeaconCommand objects, and a
 * low-priority background thread wakes every 200 ms and promotes the queue head to currentCommand.
 * That command then drives its own connection through the ManagerDelegate it is given. Connection
 * events arrive in gattCallback, which either requeues the command for a retry, fails it, or
 * forwards results to it, mostly by posting onto the main-thread handler. finishCommand is the
 * common exit: it clears currentCommand and tears down the shared gatt with a delayed disconnect
 * and close. Cancellation and timeouts are checked only inside processQueue, so they take effect
 * on a later pass of the thread.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class BeaconCommandManager {

    // background execution
    private final Object queueLock = new Object();
    /**
     * stateLock guards currentCommand in the methods that take it, while queueLock above guards
     * additions to and clearing of mQueue; several callbacks read currentCommand without either
     * lock.
     */
    private final Object stateLock = new Object();

    /**
     * Set by start and cleared by stop; the worker loop exits once it reads false.
     */
    private volatile Boolean running = false;
    /**
     * Request flag set by setCancelled; processQueue consumes it, and stop resets it.
     */
    private volatile Boolean cancelled = false;

    // command threads
    private static Thread commandThread = null;
    /**
     * Each 200 ms tick either forces a processQueue pass or, when idle, starts one only if the
     * queue head reports itself enabled. processQueue polls without checking isEnabled, so a
     * disabled head waits for the forced pass and is then started anyway.
     */
    private final Runnable commandRunnable = new Runnable() {
        @Override
        public void run() {
            BCLog.Log.d("BCBeaconCommandManager", "started mBeaconCommandThread");

            int miniCount = 0;
            //私有线程里执行命令
            while (isRunning() && !Thread.currentThread().isInterrupted()) {

                //判断是否需要及时处理
                miniCount++;
                if (miniCount > 15) {// every 16 ticks of 200 ms the queue is processed unconditionally

                    miniCount = 0;

                    // Only this forced pass checks a running command for cancellation and timeout,
                    // because the other branch fires only when nothing is current.
                    processQueue();
                } else if (!hasCurrentCommand()) {

                    // processQueue locks this same monitor again when it polls, which works
                    // because Java monitors are reentrant.
                    synchronized (mQueue) {

                        BCBeaconCommand cmd = mQueue.peek();
                        if (cmd != null) {
                            if (cmd.isEnabled()) {
                                processQueue();
                                // Resetting the counter after a start pushes the next forced pass
                                // a full 16 ticks away.
                                miniCount = 0;
                            }
                        }
                    }
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                    BCLog.Log.d("BCBeaconCommandManager", "mBeaconCommandThread interrupted");
                    // Sleeping cleared the interrupt flag, so it is restored before returning;
                    // stop's interrupt therefore ends the loop at once instead of waiting for the
                    // next isRunning check.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            BCLog.Log.d("BCBeaconCommandManager", "stopped mBeaconCommandThread");
        }
    };

    // delegate
    private BCBeaconConnector delegate = new ManagerDelegate(this);

    // commands
    private Queue<BCBeaconCommand> mQueue = new ConcurrentLinkedQueue<BCBeaconCommand>();
    /**
     * The single command being executed, with null meaning idle; it is package-visible so
     * ConnectGattRunnable and ManagerDelegate can read it.
     */
    BCBeaconCommand currentCommand = null;

    //储存当前的BluetoothGatt
    BluetoothGatt gatt;
    // service found on the connected peripheral
    BluetoothGattService service;

    /**
     * Creates a BeaconCommand manager.
     */
    public BeaconCommandManager() {
    }

    private boolean isRunning() {
        synchronized (running) {
            return running;
        }
    }

    private void setRunning(boolean value) {
        synchronized (running) {
            running = value;
        }
    }

    // background execution
    public void start() {
        // If running is already true nothing happens. Because commandThread is static, a thread
        // already stored there by any instance also prevents a new one from being created.
        if (!isRunning()) {
            //开始执行命令的线程
            setRunning(true);
            if (commandThread == null) {
                commandThread = new Thread(commandRunnable, "BeaconCommandThread");
                commandThread.setPriority(Thread.MIN_PRIORITY);
                commandThread.start();
            }
        }
        // Logged on every call, including when the thread was already running.
        BCLog.Log.d("BCBeaconCommandManager", "mBeaconCommandThread started timer with time interval %d milliseconds", 200L);
    }

    public void stop() {
        //将currentCommand状态设置为finished，将设置为null
        finishCommand(currentCommand);

        // Interrupting wakes the worker from its sleep so it returns immediately; nulling the
        // field lets a later start create a fresh thread.
        if (isRunning()) {
            setRunning(false);
            if (commandThread != null) {
                commandThread.interrupt();
                commandThread = null;
            }
        }

        // Queued commands are dropped without any callback; only the command finished above is
        // marked FINISHED.
        synchronized (queueLock) {
            mQueue.clear();
        }
        currentCommand = null;

        clearCancelled();
    }

    public void enqueue(BCBeaconCommand command) {
        // Normal path: the command is refused if its beacon is already current or queued.
        addCommand(command, false);
    }

    public void addCommand(BCBeaconCommand command, boolean forceAdd) {
        //只添加新的command in mQueue,currentCommand不在
        synchronized (queueLock) {
            // Three filters apply in order. A null command is ignored. A command equal to one
            // already queued is ignored even with forceAdd. Without forceAdd, a command whose
            // beacon ID matches the current or any queued command is ignored. Retry paths pass
            // forceAdd because the retried command is still current when requeued and would
            // otherwise match itself.
            if (command != null && !mQueue.contains(command)
                    && (forceAdd || !isDuplicate(command))) {
                mQueue.add(command);
                BCLog.Log.d("BCBeaconCommandManager", "command added in queue.");
            }
        }
    }

    private boolean isDuplicate(BCBeaconCommand cmd) {
        // A command without a beacon counts as a duplicate, so it can only be queued with
        // forceAdd.
        if (cmd == null || cmd.beacon == null) {
            return true;
        }

        // Compares beacon IDs, not command identity; for example, a second command for beacon X is
        // rejected while X's first command is still current.
        synchronized (stateLock) {
            if (currentCommand != null && currentCommand.beacon != null &&
                    currentCommand.beacon.getBeaconID().equals(cmd.beacon.getBeaconID())) {
                return true;
            }
        }

        // ConcurrentLinkedQueue iterators are weakly consistent, so this scan does not throw if
        // the worker polls during it.
        Iterator<BCBeaconCommand> iterator = mQueue.iterator();
        while (iterator.hasNext()) {
            BCBeaconCommand queued = iterator.next();
            if (queued != null && queued.beacon != null &&
                    queued.beacon.getBeaconID().equals(cmd.beacon.getBeaconID())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Makes the command current unless its peripheral is already the current one.
     **/
    private boolean startCommand(BCBeaconCommand command) {
        if (command == null) {
            return false;
        }

        // A command for the peripheral already being served is refused, with identifiers compared
        // case-insensitively. processQueue ignores the false result, so a refused command it
        // polled is not put back.
        if (isCurrentPeripheral(command.getIdentifier())) {
            return false;
        }

        // Gives the command its route back to the manager: device lookup, connecting, the shared
        // gatt and service, and finish or fail reporting.
        command.setConnector(delegate);

        synchronized (stateLock) {
            // Setting this under stateLock before any connection work makes hasCurrentCommand stop
            // the worker from starting another command.
            currentCommand = command;
        }

        //update progress

        updateProgress(command, 5, "Retrieving");

        command.prepareForConnection();

        BCLog.Log.d("BCBeaconCommandManager", "status btaddress : %s"
                        + ",bt_addata: %s,fw_addata: %s",
                command.beacon.getBluetoothAddress(),
                command.beacon.getBluetoothAddressFromValteNorAdData(),
                command.beacon.getFirmwareVersionFromValteNorAdData());
        return true;
    }

    /**
     * The progress steps set in this code are 5 Retrieving, 15 Connecting and 18 Discovering; the
     * first argument is the constant 256 on every call.
     */
    final void updateProgress(final BCBeaconCommand command, final int progress, final String message) {
        if (command != null && command.getCallback() != null) {
            command.getCallback().onDidUpdateProgress(256, progress, message);
        }
    }

    private boolean isCurrentPeripheral(String peripheralIdentifier) {
        // The field is read once so that the null check and the identifier comparison use the same
        // object, even if another thread clears the field.
        BCBeaconCommand command = currentCommand;
        return command != null && command.getIdentifier().equalsIgnoreCase(peripheralIdentifier);
    }

    public boolean hasCurrentCommand() {
        synchronized (stateLock) {
            return currentCommand != null;
        }
    }

    /**
     * Only records the request. While a command is current, only the forced tick runs
     * processQueue, so the command is failed and finished within about 16 × 200 ms = 3.2 s.
     */
    public void setCancelled() {
        synchronized (cancelled) {
            cancelled = true;
        }
    }

    private void clearCancelled() {
        synchronized (cancelled) {
            cancelled = false;
        }
    }

    private boolean isCancelled() {
        synchronized (cancelled) {
            return cancelled;
        }
    }

    /**
     * Main-looper handler shared with ManagerDelegate and ConnectGattRunnable; connecting, service
     * discovery, teardown and most result dispatch run through it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private void processQueue() {
        // A new command is started only when idle, and the same pass then checks the command it
        // just started.
        if (!hasCurrentCommand()) {

            if (mQueue.peek() != null) {
                BCBeaconCommand command;
                // The head seen by peek may already be gone, in which case poll returns null and
                // startCommand refuses it.
                synchronized (mQueue) {
                    command = mQueue.poll();
                }
                startCommand(command);
            }
        }

        // A local copy keeps the checks below on one command even if a callback finishes it
        // concurrently.
        BCBeaconCommand currentCommand = this.currentCommand;

        if (currentCommand != null) {

            // Cancellation is checked before timeout. The flag is cleared after finishing so that
            // it does not cancel the next command.
            if (isCancelled()) {

                if (currentCommand.getCallback() != null) {
                    BCError error = new BCError(-5, "Operation is cancelled by user.");
                    currentCommand.getCallback().onDidComplete(error);
                }
                finishCommand(currentCommand);

                clearCancelled();

                return;
            }

            // checkTimeout is asked on each pass that has a current command; when it returns true,
            // the command is finished with no callback from here.
            if (currentCommand.checkTimeout()) {
                finishCommand(currentCommand);
            }

            return;
        }

        // With no current command, a pending cancel is discarded, so calling setCancelled while
        // idle does not affect later commands.
        clearCancelled();
    }

    // command lifecycle
    final void finishCommand(BCBeaconCommand command) {
        // Only the current command is cleared, whatever is passed. The passed command is marked
        // FINISHED only when something was current, so finishCommand(null) just clears the current
        // command and tears down the connection.
        synchronized (stateLock) {
            if (currentCommand != null) {
                currentCommand.setState(BCBeaconCommand.BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED);
                currentCommand = null;
                if (command != null) {
                    command.setState(BCBeaconCommand.BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED);
                }
            }
        }

        // Capturing the connection now makes the delayed steps close this one, even if a new
        // connect replaces gatt in the meantime.
        final BluetoothGatt closingGatt = gatt;
        if (closingGatt != null) {

            // service is cleared at once, so any lookup through the connector sees no service
            // while teardown is pending.
            service = null;

            // disconnect first, then close the connection shortly afterwards
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        closingGatt.disconnect();
                    } catch (Exception e) {

                    }

                    // Close follows disconnect by another 60 ms, so teardown finishes about 30 +
                    // 60 = 90 ms after finishCommand.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                closingGatt.close();
                            } catch (Exception e) {

                            }
                            // Cleared even when close threw, but only while the field still holds
                            // the closed connection.
                            if (gatt == closingGatt) {
                                gatt = null;
                            }
                        }
                    }, 60);
                }
            }, 30);
        }


    }

    /**
     * ConnectGattRunnable registers this callback for every connection. Each method reads
     * currentCommand at call time, so events go to whichever command is current then.
     */
    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt btGatt, int status, int newState) {
            BCBeaconCommand command = currentCommand;
            // Any non-success status takes this path whatever newState is. For example, retryCount
            // 2 gives two requeues, and the third failure calls failWithMessage.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                BCLog.Log.d("BCBeaconCommandManager", "Connection fail " + status);
                if (command != null) {
                    if (command.retryCount > 0) {
                        command.retryCount--;
                        BCLog.Log.d("BCBeaconCommandManager", "commond retry: %d due to conn err no:%d",
                                command.retryCount, status);
                        // The command is requeued before it is finished: forceAdd bypasses the
                        // duplicate check that would match this still-current command, and
                        // finishCommand then frees the slot so the worker can start it again.
                        addCommand(command, true);
                        finishCommand(command);
                    } else {
                        if (command.beacon != null) {
                            command.beacon.needsToRediscoverPeripheral();
                        }
                        command.failWithMessage("onConnectionStateChange with fail status code " + status);
                    }
                } else {
                    // With no command to report to, finishCommand(null) still tears down the gatt.
                    finishCommand(null);
                }

                return;
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // discoverServices is posted to the main thread and called on the gatt field, not
                // on the btGatt argument.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            gatt.discoverServices();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                updateProgress(command, 18, "Discovering");

                if (command != null && command.beacon != null) {
                    // The beacon is flagged for rediscovery after a successful connection, as well
                    // as after a final connection failure.
                    command.beacon.needsToRediscoverPeripheral();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                BCLog.Log.d("BCBeaconCommandManager", "Command disconnected");

                if (command != null) {
                    // A command in CONTINUE_BLOCK_DATA is requeued without being finished and
                    // without using a retry.
                    if (command.getState() == BCBeaconCommand.BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONTINUE_BLOCK_DATA) {
                        BCLog.Log.d("BCBeaconCommandManager", "commond continue ... ");
                        addCommand(command, true);
                    } else if (command.getState() == BCBeaconCommand.BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED) {
                        BCLog.Log.d("BCBeaconCommandManager", "onConnectionStateChange: gatt conn is closed with success");
                    } else {
                        // Any other state counts as an unexpected drop and uses the same retry
                        // budget as connection errors.
                        if (command.retryCount > 0) {
                            command.retryCount--;
                            BCLog.Log.d("BCBeaconCommandManager", "command retry: %d disconnected when status is %s",
                                    command.retryCount, command.getState().getDisplayName());
                            addCommand(command, true);
                            finishCommand(command);
                        } else {
                            command.failWithMessage("Disconnected when status is "
                                    + command.getState().getDisplayName());
                        }
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt btGatt, int status) {

            // Discovery failure uses the same retry budget and the same requeue-then-finish order
            // as connection errors.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                BCLog.Log.d("BCBeaconCommandManager", "onServicesDiscovered fail");
                if (currentCommand != null) {
                    if (currentCommand.retryCount > 0) {
                        currentCommand.retryCount--;
                        BCLog.Log.d("BCBeaconCommandManager", "commond retry: %d  due to conn err no:%d",
                                currentCommand.retryCount, status);
                        addCommand(currentCommand, true);
                        finishCommand(currentCommand);
                    } else {
                        currentCommand.failWithMessage("onServicesDiscovered with fail status code " + status);
                    }
                } else {
                    finishCommand(null);
                }
                return;
            }

            //寻找BlueCats的特地服务
            List<BluetoothGattService> services = btGatt.getServices();
            // Takes the first service whose uppercased UUID equals the fixed UUID below, or has
            // FEC4 at characters 4 to 7, as in 0000FEC4-0000-1000-8000-00805F9B34FB. If none
            // matches, service keeps its previous value.
            for (BluetoothGattService s : services) {
                if (s == null || s.getUuid() == null || s.getUuid().toString() == null) {
                    break;
                }
                String serviceUuid = s.getUuid().toString().toUpperCase(Locale.getDefault());
                if (serviceUuid.equals("DDBFBA71-9C58-4B5F-BE23-E5FDEEF11EF4")) {
                    service = s;

                    break;
                } else if (serviceUuid.startsWith("FEC4", 4)) {
                    service = s;
                    break;
                }
            }

            // The command receives a null result, which signals that discovery has finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentCommand != null) {
                        currentCommand.dispatchResult(null);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt btGatt, final BluetoothGattCharacteristic characteristic, int status) {

            // A read failure fails the command without a retry, unlike connection and discovery
            // errors.
            if (status != BluetoothGatt.GATT_SUCCESS) {

                if (currentCommand != null) {
                    currentCommand.failWithMessage("onCharacteristicRead with fail status code " + status);
                } else {
                    finishCommand(null);
                }

                return;
            }

            // A successful read is dispatched directly on the callback's thread, not posted to the
            // handler like writes and notifications.
            if (currentCommand != null) {
                currentCommand.dispatchResult(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt btGatt, final BluetoothGattCharacteristic characteristic, int status) {

            if (status != BluetoothGatt.GATT_SUCCESS) {

                if (currentCommand != null) {
                    currentCommand.failWithMessage("onCharacteristicWrite with fail status code " + status);
                } else {
                    finishCommand(null);
                }

                return;
            }

            // Posted so that the command handles the write result on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentCommand != null) {
                        currentCommand.dispatchResult(characteristic);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt btGatt, final BluetoothGattCharacteristic characteristic) {

            // If no command is current when a notification arrives, finishCommand(null) tears the
            // connection down.
            handler.post(new Runnable() {
                public void run() {
                    BCLog.Log.d("BCBeaconCommandManager", "onCharacteristicChanged is called %s",
                            characteristic.getUuid().toString());

                    if (currentCommand != null) {
                        currentCommand.dispatchResult(characteristic);
                    } else {
                        finishCommand(null);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt btGatt, final BluetoothGattDescriptor descripthor, int status) {
            // A failed descriptor write is only logged; nothing here fails, advances or finishes
            // the command.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                BCLog.Log.d("BCBeaconCommandManager", "onDescriptorWrite fail");
                return;
            }

            BCLog.Log.d("BCBeaconCommandManager", "onDescriptorWrite success %s", descripthor.getUuid());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentCommand != null) {
                        currentCommand.dispatchResult(descripthor);
                    }
                }
            });
        }
    };
}
